/*
 * Models the FHIR encounter-status codes as a serializable enum in which each constant carries its
 * code, display text, definition and system URI through IFhirEnum. Serialization reads the
 * @SerialName strings, while fromCode parses raw code strings by hand. Both depend on the same
 * spellings, so adding or renaming a status means changing the constant, its SerialName and the
 * matching when branch together.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EncounterStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    /**
     * Each SerialName equals the constant's code, so serialized JSON carries the FHIR code such as
     * "in-progress" rather than the Kotlin name INPROGRESS.
     */
    @SerialName("planned")
    PLANNED("planned", "Planned", "The Encounter has not yet started.",  "http://hl7.org/fhir/encounter-status"),
    @SerialName("arrived")
    ARRIVED("arrived", "Arrived", "The Patient is present for the encounter, however is not currently meeting with a practitioner.",  "http://hl7.org/fhir/encounter-status"),
    @SerialName("triaged")
    TRIAGED("triaged", "Triaged", "The patient has been assessed for the priority of their treatment based on the severity of their condition.",  "http://hl7.org/fhir/encounter-status"),
    @SerialName("in-progress")
    INPROGRESS("in-progress", "In Progress", "The Encounter has begun and the patient is present / the practitioner and the patient are meeting.",  "http://hl7.org/fhir/encounter-status"),
    @SerialName("onleave")
    ONLEAVE("onleave", "On Leave", "The Encounter has begun, but the patient is temporarily on leave.",  "http://hl7.org/fhir/encounter-status"),
    @SerialName("finished")
    FINISHED("finished", "Finished", "The Encounter has ended.",  "http://hl7.org/fhir/encounter-status"),
    @SerialName("cancelled")
    CANCELLED("cancelled", "Cancelled", "The Encounter has ended before it has begun.",  "http://hl7.org/fhir/encounter-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "This instance should not have been part of this patient's medical record.",  "http://hl7.org/fhir/encounter-status"),
    @SerialName("unknown")
    UNKNOWN("unknown", "Unknown", "The encounter status is unknown. Note that \"unknown\" is a value of last resort and every attempt should be made to provide a meaningful value other than \"unknown\".",  "http://hl7.org/fhir/encounter-status"),
    /**
     * All four properties are null here, and fromCode never returns this constant.
     */
    NULL(null, null, null, null);

    companion object {
        /**
         * A null or empty input yields Kotlin null rather than NULL, so fromCode("") is null.
         * Matching is exact and case-sensitive: "in-progress" gives INPROGRESS, but "Planned" or
         * "in_progress" throws FhirParsingException with the offending code in its message.
         */
        fun fromCode(codeString: String?): EncounterStatus? =
            codeString?.takeIf { it.isNotEmpty() }?.let {
                when (it) {
                    "planned"         -> PLANNED
                    "arrived"         -> ARRIVED
                    "triaged"         -> TRIAGED
                    "in-progress"     -> INPROGRESS
                    "onleave"         -> ONLEAVE
                    "finished"        -> FINISHED
                    "cancelled"       -> CANCELLED
                    "entered-in-error"-> ENTEREDINERROR
                    "unknown"         -> UNKNOWN
                    else -> throw FhirParsingException("Unknown EncounterStatus code '$it'")
                }
            }
    }
}
