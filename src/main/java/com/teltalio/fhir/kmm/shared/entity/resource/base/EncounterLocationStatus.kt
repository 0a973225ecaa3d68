/*
 * Gives the four statuses of a patient's stay at an encounter location, plus NULL, as a
 * serializable enum that exposes code, display, definition and system through IFhirEnum.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EncounterLocationStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("planned")
    PLANNED("planned", "Planned", "The patient is planned to be moved to this location at some point in the future.", "http://hl7.org/fhir/encounter-location-status"),
    @SerialName("active")
    ACTIVE("active", "Active", "The patient is currently at this location, or was between the period specified.", "http://hl7.org/fhir/encounter-location-status"),
    @SerialName("reserved")
    RESERVED("reserved", "Reserved", "This location is held empty for this patient.", "http://hl7.org/fhir/encounter-location-status"),
    @SerialName("completed")
    COMPLETED("completed", "Completed", "The patient was at this location during the period specified.", "http://hl7.org/fhir/encounter-location-status"),
    NULL(null, null, null, null);
}
