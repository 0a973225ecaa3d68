/*
 * Lists the status codes of a procedure event as enum constants that implement IFhirEnum, each
 * carrying its code, display text, definition and code-system URI. kotlinx.serialization maps each
 * JSON string to a constant through its @SerialName, which matches the constant's code, so a
 * decoded value and its code property agree. A string that names no constant makes decoding fail
 * with a SerializationException.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProcedureStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("preparation")
    PREPARATION("preparation", "Preparation", "The core event has not started yet, but some staging activities have begun (e.g. surgical suite preparation).", "http://hl7.org/fhir/event-status"),
    @SerialName("in-progress")
    INPROGRESS("in-progress", "In Progress", "The event is currently occurring.", "http://hl7.org/fhir/event-status"),
    @SerialName("not-done")
    NOTDONE("not-done", "Not Done", "The event was terminated prior to any activity beyond preparation.", "http://hl7.org/fhir/event-status"),
    @SerialName("on-hold")
    ONHOLD("on-hold", "On Hold", "The event has been temporarily stopped but is expected to resume in the future.", "http://hl7.org/fhir/event-status"),
    @SerialName("stopped")
    STOPPED("stopped", "Stopped", "The event was terminated prior to the full completion of the intended activity but after at least some of the 'main' activity was performed.", "http://hl7.org/fhir/event-status"),
    @SerialName("completed")
    COMPLETED("completed", "Completed", "The event has now concluded.", "http://hl7.org/fhir/event-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "This electronic record should never have existed, though it is possible that real-world decisions were based on it.", "http://hl7.org/fhir/event-status"),
    @SerialName("unknown")
    UNKNOWN("unknown", "Unknown", "The authoring/source system does not know which of the status values currently applies for this event.", "http://hl7.org/fhir/event-status"),
    NULL(null, null, null, null);
}
