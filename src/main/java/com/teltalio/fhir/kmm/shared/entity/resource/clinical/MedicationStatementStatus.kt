/*
 * Models the statuses of a medication statement as a serializable enum implementing IFhirEnum:
 * active, completed, entered-in-error, intended, stopped, on-hold, unknown and not-taken, with
 * NULL last. Each named constant carries a code, a display, a definition and a system URI. As in
 * MedicationStatus, that system URI includes a CodeSystem path segment.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MedicationStatementStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("active")
    ACTIVE("active", "Active", "The medication is still being taken.", "http://hl7.org/fhir/CodeSystem/medication-statement-status"),
    @SerialName("completed")
    COMPLETED("completed", "Completed", "The medication is no longer being taken.", "http://hl7.org/fhir/CodeSystem/medication-statement-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "Some of the actions that are implied by the medication statement may have occurred.", "http://hl7.org/fhir/CodeSystem/medication-statement-status"),
    @SerialName("intended")
    INTENDED("intended", "Intended", "The medication may be taken at some time in the future.", "http://hl7.org/fhir/CodeSystem/medication-statement-status"),
    @SerialName("stopped")
    STOPPED("stopped", "Stopped", "Actions implied by the statement have been permanently halted, before all of them occurred.", "http://hl7.org/fhir/CodeSystem/medication-statement-status"),
    @SerialName("on-hold")
    ONHOLD("on-hold", "On Hold", "Actions implied by the statement have been temporarily halted, but are expected to continue later.", "http://hl7.org/fhir/CodeSystem/medication-statement-status"),
    @SerialName("unknown")
    UNKNOWN("unknown", "Unknown", "The state of the medication use is not currently known.", "http://hl7.org/fhir/CodeSystem/medication-statement-status"),
    @SerialName("not-taken")
    NOTTAKEN("not-taken", "Not Taken", "The medication was not consumed by the patient.", "http://hl7.org/fhir/CodeSystem/medication-statement-status"),
    NULL(null, null, null, null);
}
