/*
 * Maps immunization status codes between their text form and enum constants, and gives code
 * metadata for each. Serialization uses the SerialName strings, while fromCode parses by hand:
 * null or empty input gives null, the three known codes give their constants, and anything else
 * throws FhirParsingException. NULL serializes as the text NULL, but its code, system, definition
 * and display are all null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImmunizationStatus : IFhirEnum {
    @SerialName("completed") COMPLETED,
    @SerialName("entered-in-error") ENTEREDINERROR,
    @SerialName("not-done") NOTDONE,
    @SerialName("NULL") NULL;

    companion object {
        /**
         * Matching is exact and case-sensitive. For example, "Completed" throws instead of giving
         * COMPLETED, and "NULL" also throws, so this never returns NULL.
         */
        fun fromCode(codeString: String?): ImmunizationStatus? {
            if (codeString == null || codeString == "") return null
            return when (codeString) {
                "completed" -> COMPLETED
                "entered-in-error" -> ENTEREDINERROR
                "not-done" -> NOTDONE
                else -> throw FhirParsingException("Unknown ImmunizationStatus code '$codeString'")
            }
        }
    }

    override val code: String?
        get() = when (this) {
            COMPLETED -> "completed"
            ENTEREDINERROR -> "entered-in-error"
            NOTDONE -> "not-done"
            NULL -> null
        }

    override val system: String?
        get() = when (this) {
            // The three real statuses share one code system value.
            COMPLETED -> "http://hl7.org/fhir/event-status"
            ENTEREDINERROR -> "http://hl7.org/fhir/event-status"
            NOTDONE -> "http://hl7.org/fhir/event-status"
            NULL -> null
        }

    override val definition: String?
        get() = when (this) {
            // Real statuses return an empty string here, while NULL returns null.
            COMPLETED -> ""
            ENTEREDINERROR -> ""
            NOTDONE -> ""
            NULL -> null
        }

    override val display: String?
        get() = when (this) {
            COMPLETED -> "completed"
            ENTEREDINERROR -> "entered-in-error"
            NOTDONE -> "not-done"
            NULL -> null
        }

}
