/*
 * Holds one availability window of a healthcare service as a serializable backbone element: the
 * days it covers, an all-day flag, start and end times, and extensions. Every property is mutable
 * and nullable.
 */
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
 * Each parameter defaults to null, so kotlinx.serialization treats every field as optional and
 * leaves a missing key null; extension and daysOfWeek decode through SingleToListSerializer.
 */
@Serializable
class HealthcareServiceAvailableTimeComponent(
    @Serializable(SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(SingleToListSerializer::class)
    var daysOfWeek: List<Enumeration<DaysOfWeek>>? = null,
    var allDay: BooleanType? = null,
    var availableStartTime: TimeType? = null,
    var availableEndTime: TimeType? = null
): BackboneElement() {

    // This component holds no references to resolve.
    override fun resolveReferences(bundle: Bundle) {
    }
}
