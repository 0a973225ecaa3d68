/*
 * Publication statuses whose code, display, definition and system come from constructor arguments
 * rather than getters, so each constant carries its own copy of the shared system string.
 * kotlinx.serialization uses the SerialName, which equals code.
 */
package com.teltalio.fhir.kmm.shared.entity.resource

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PublicationStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("draft")
    DRAFT("draft", "Draft", "This resource is still under development and is not yet considered to be ready for normal use.", "http://hl7.org/fhir/publication-status"),
    @SerialName("active")
    ACTIVE("active", "Active", "This resource is ready for normal use.", "http://hl7.org/fhir/publication-status"),
    @SerialName("retired")
    RETIRED("retired", "Retired", "This resource has been withdrawn or superseded and should no longer be used.", "http://hl7.org/fhir/publication-status"),
    @SerialName("unknown")
    UNKNOWN("unknown", "Unknown", "The authoring system does not know which of the status values currently applies for this resource.", "http://hl7.org/fhir/publication-status"),
    /**
     * All four values are null, and with no SerialName it is serialized as NULL.
     */
    NULL(null, null, null, null);
}
