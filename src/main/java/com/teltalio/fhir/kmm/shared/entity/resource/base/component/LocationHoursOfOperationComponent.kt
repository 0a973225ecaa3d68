package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.TimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.base.DaysOfWeek
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * One opening-hours entry of a Location. Every field is nullable and defaults to null, so
 * kotlinx.serialization treats each one as optional and a missing key decodes to null rather than
 * failing.
 */
@Serializable
class LocationHoursOfOperationComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    // --- Day(s)-of-week during which this type of service is available.
    @Serializable(with = SingleToListSerializer::class)
    var daysOfWeek: List<Enumeration<DaysOfWeek>>? = null,

    // --- The Location is open all day
    var allDay: BooleanType? = null,

    // --- Time that the Location opens; understood in the context next to daysOfWeek
    var openingTime: TimeType? = null,

    // --- Time that the Location closes; understood in the context next to daysOfWeek
    var closingTime: TimeType? = null

) : BackboneElement() {

    /**
     * None of the fields declared here is a reference, so this component has nothing of its own to
     * resolve against the bundle.
     */
    override fun resolveReferences(bundle: Bundle) {

    }

}
