/*
 * Maps the three list status codes to enum constants, each carrying its code, definition, display
 * text and shared code system, plus a NULL constant whose four properties are all null. Parsing
 * goes through fromCode, while kotlinx serialization uses the SerialName on each constant, which
 * matches that constant's code.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ListStatus : IFhirEnum {

    @SerialName("current")
    CURRENT,

    @SerialName("retired")
    RETIRED,

    @SerialName("entered-in-error")
    ENTEREDINERROR,

    /**
     * Has no SerialName, so kotlinx serialization writes it under its constant name NULL; fromCode
     * never returns it.
     */
    NULL;

    override val code
        get() = when (this) {
            CURRENT -> "current"
            RETIRED -> "retired"
            ENTEREDINERROR -> "entered-in-error"
            NULL -> null
        }

    override val definition
        get() = when (this) {
            CURRENT -> "The list is considered to be an active part of the patient's record."
            RETIRED -> "The list is \"old\" and should no longer be considered accurate or relevant."
            ENTEREDINERROR -> "The list was never accurate.  It is retained for medico-legal purposes only."
            NULL -> null
        }

    override val display
        get() = when (this) {
            CURRENT -> "Current"
            RETIRED -> "Retired"
            ENTEREDINERROR -> "Entered In Error"
            NULL -> null
        }

    override val system
        get() = when (this) {
            CURRENT, RETIRED, ENTEREDINERROR -> "http://hl7.org/fhir/list-status"
            NULL -> null
        }

    companion object {
        /**
         * Matching is exact and case-sensitive: "current" gives CURRENT but "Current" throws, and
         * null or "" give a Kotlin null rather than NULL.
         */
        fun fromCode(codeString: String?): ListStatus? {
            if (codeString == null || "" == codeString)
                return null
            if ("current" == codeString)
                return CURRENT
            if ("retired" == codeString)
                return RETIRED
            if ("entered-in-error" == codeString)
                return ENTEREDINERROR
            throw FhirParsingException("Unknown ListStatus code '$codeString'");
        }
    }
}
