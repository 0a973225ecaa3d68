/*
 * Lists the three statuses of a clinical impression, plus NULL, as a serializable enum. The named
 * constants share the event-status system URI.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ClinicalImpressionStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("in-progress")
    INPROGRESS("in-progress", "In Progress", "The event is currently occurring.", "http://hl7.org/fhir/event-status"),
    @SerialName("completed")
    COMPLETED("completed", "Completed", "The event has now concluded.", "http://hl7.org/fhir/event-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "This electronic record should never have existed, though it is possible that real-world decisions were based on it.", "http://hl7.org/fhir/event-status"),
    /**
     * All of NULL's properties are null, and it is written as its constant name.
     */
    NULL(null, null, null, null);
}
