/*
 * Maps the FHIR goal-status codes to enum constants, each holding its code, display text, code
 * system and definition through IFhirEnum. The same strings serve kotlinx serialization, via
 * @SerialName, and parsing, via fromCode.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GoalLifecycleStatus(override val code: String?, override val display: String?, override val system: String?, override val definition: String?): IFhirEnum {
    @SerialName("proposed")
    PROPOSED("proposed", "Proposed", "http://hl7.org/fhir/goal-status", "A goal is proposed for this patient."),
    @SerialName("planned")
    PLANNED("planned", "Planned", "http://hl7.org/fhir/goal-status", "A goal is planned for this patient."),
    @SerialName("accepted")
    ACCEPTED("accepted", "Accepted", "http://hl7.org/fhir/goal-status", "A proposed goal was accepted or acknowledged."),
    @SerialName("active")
    ACTIVE("active", "Active", "http://hl7.org/fhir/goal-status", "The goal is being sought actively."),
    @SerialName("on-hold")
    ONHOLD("on-hold", "On Hold", "http://hl7.org/fhir/goal-status", "The goal remains a long term objective but is no longer being actively pursued for a temporary period of time."),
    @SerialName("completed")
    COMPLETED("completed", "Completed", "http://hl7.org/fhir/goal-status", "The goal is no longer being sought."),
    @SerialName("cancelled")
    CANCELLED("cancelled", "Cancelled", "http://hl7.org/fhir/goal-status", "The goal has been abandoned."),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "http://hl7.org/fhir/goal-status", "The goal was entered in error and voided."),
    @SerialName("rejected")
    REJECTED("rejected", "Rejected", "http://hl7.org/fhir/goal-status", "A proposed goal was rejected."),
    NULL(null, null, null, null);

    companion object {
        /**
         * Matches exactly and case-sensitively against the nine codes, e.g. "on-hold" gives ONHOLD
         * while "On-Hold" throws.
         */
        fun fromCode(codeString: String?): GoalLifecycleStatus? {
            // Both null and an empty string give a Kotlin null, not the NULL constant, so callers
            // must handle a nullable result.
            if (codeString == null || codeString == "")
                return null
            if (codeString == "proposed") return PROPOSED
            if (codeString == "planned") return PLANNED
            if (codeString == "accepted") return ACCEPTED
            if (codeString == "active") return ACTIVE
            if (codeString == "on-hold") return ONHOLD
            if (codeString == "completed") return COMPLETED
            if (codeString == "cancelled") return CANCELLED
            if (codeString == "entered-in-error") return ENTEREDINERROR
            if (codeString == "rejected") return REJECTED
            // Any other non-empty string, including stray whitespace, stops parsing with
            // FhirParsingException instead of returning a default.
            throw FhirParsingException("Unknown GoalLifecycleStatus code '" + codeString + "'")
        }
    }
}
