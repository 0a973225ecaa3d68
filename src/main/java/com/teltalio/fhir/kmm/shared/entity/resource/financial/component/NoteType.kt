/*
 * Lists the note types a NoteComponent can carry and maps each one to its code, code system,
 * definition and display text. Serialization uses the SerialName strings, while fromCode parses
 * the same strings by hand, so both must stay in step.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NoteType : IFhirEnum {
    @SerialName("display")
    DISPLAY,
    
    @SerialName("print")
    PRINT,
    
    @SerialName("printoper")
    PRINTOPER,
    
    /**
     * NULL has no SerialName and returns null from code, system, definition and display.
     */
    NULL;

    override val code: String? get() {
        return when (this) {
            DISPLAY -> "display"
            PRINT -> "print"
            PRINTOPER -> "printoper"
            NULL -> null
        }
    }

    override val system: String? get() {
        return when (this) {
            DISPLAY, PRINT, PRINTOPER -> "http://hl7.org/fhir/note-type"
            NULL -> null
        }
    }

    override val definition: String? get() {
        return when (this) {
            DISPLAY -> "Display the note."
            PRINT -> "Print the note on the form."
            PRINTOPER -> "Print the note for the operator."
            NULL -> null
        }
    }

    override val display: String? get() {
        return when (this) {
            DISPLAY -> "Display"
            PRINT -> "Print (Form)"
            PRINTOPER -> "Print (Operator)"
            NULL -> null
        }
    }

    companion object {
        /**
         * Example: "print" gives PRINT, null or "" give null rather than NULL, and "Print" throws
         * FhirParsingException because matching is case-sensitive.
         */
        fun fromCode(codeString: String?): NoteType? {
            if (codeString.isNullOrEmpty()) {
                return null
            }
            return when (codeString) {
                "display" -> DISPLAY
                "print" -> PRINT
                "printoper" -> PRINTOPER
                else -> throw FhirParsingException("Unknown NoteType code '$codeString'")
            }
        }
    }
}
