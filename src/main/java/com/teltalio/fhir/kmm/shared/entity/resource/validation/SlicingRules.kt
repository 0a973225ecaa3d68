package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Slicing codes, where OPENATEND keeps the camel-case wire form "openAtEnd". Renaming the constant
 * is safe, but changing the SerialName or the getCode() string breaks round-tripping.
 */
@Serializable
enum class SlicingRules : IFhirEnum {
    /**
     * No additional content is allowed other than that described by the slices in this profile.
     */
    @SerialName("closed")
    CLOSED,

    /**
     * Additional content is allowed anywhere in the list.
     */
    @SerialName("open")
    OPEN,

    /**
     * Additional content is allowed, but only at the end of the list. Note that using this requires that the slices be ordered, which makes it hard to share uses. This should only be done where absolutely required.
     */
    @SerialName("openAtEnd")
    OPENATEND,

    /**
     * NULL is a placeholder that yields null for code, definition, display and system. It is not
     * listed in fromCode(), so it cannot be produced by parsing a code.
     */
    NULL;

    override val code: String? get() = when (this) {
        CLOSED -> "closed"
        OPEN -> "open"
        // This string must stay identical to the SerialName "openAtEnd" and to the fromCode()
        // match. "openatend" in lower case is rejected.
        OPENATEND -> "openAtEnd"
        NULL -> null
    }

    override val definition: String? get() = when (this) {
        CLOSED -> "No additional content is allowed other than that described by the slices in this profile."
        OPEN -> "Additional content is allowed anywhere in the list."
        OPENATEND -> "Additional content is allowed, but only at the end of the list. Note that using this requires that the slices be ordered, which makes it hard to share uses. This should only be done where absolutely required."
        NULL -> null
    }

    override val display: String? get() = when (this) {
        CLOSED -> "Closed"
        OPEN -> "Open"
        OPENATEND -> "Open at End"
        NULL -> null
    }

    /**
     * The system is only defined for real codes. Callers building a coding from NULL get null here
     * and must handle it.
     */
    override val system: String? get() = when (this) {
        CLOSED, OPEN, OPENATEND -> "http://hl7.org/fhir/resource-slicing-rules"
        NULL -> null
    }

    companion object {
        /**
         * Factory method to get the enum value from string
         * @param codeString The string representation of the enum value
         * @return The corresponding enum value
         * @throws FhirParsingException if the string doesn't match any enum value
         */
        fun fromCode(codeString: String?): SlicingRules? = when {
            // Empty input returns null and does not throw, so a blank value is treated the same as
            // a missing one. Text such as "Open" differs only in case, yet it still throws
            // FhirParsingException.
            codeString.isNullOrEmpty() -> null
            "closed" == codeString -> CLOSED
            "open" == codeString -> OPEN
            "openAtEnd" == codeString -> OPENATEND
            else -> throw FhirParsingException("Unknown SlicingRules code '$codeString'")
        }
    }
}
