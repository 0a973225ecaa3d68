/*
 * Holds one available-time entry of a practitioner role as a serializable backbone element: its
 * days, an all-day flag, and start and end times. It only stores data, and its reference-resolving
 * step does nothing.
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
 * Every property is nullable and defaults to null, so fields missing from the input stay null;
 * extension and daysOfWeek go through SingleToListSerializer.
 */
@Serializable
class PractitionerRoleAvailableTimeComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var daysOfWeek: List<Enumeration<DaysOfWeek>>? = null,
    var allDay: BooleanType? = null,
    var availableStartTime: TimeType? = null,
    var availableEndTime: TimeType? = null
): BackboneElement() {
    /**
     * The bundle argument is never read.
     */
    override fun resolveReferences(bundle: Bundle) {
        // This component holds no references to resolve.
    }
}
