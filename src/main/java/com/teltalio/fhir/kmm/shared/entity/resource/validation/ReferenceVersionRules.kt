package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Codes for whether a reference must, may or must not carry a version. Each constant's SerialName
 * must match its getCode() string, so serialization and fromCode() read and write the same text.
 */
@Serializable
enum class ReferenceVersionRules : IFhirEnum {
    /**
     * The reference may be either version independent or version specific.
     */
    @SerialName("either")
    EITHER,

    /**
     * The reference must be version independent.
     */
    @SerialName("independent")
    INDEPENDENT,

    /**
     * The reference must be version specific.
     */
    @SerialName("specific")
    SPECIFIC,

    /**
     * NULL has no SerialName and answers null from every getter. fromCode() never returns it:
     * empty or missing input gives a Kotlin null instead.
     */
    NULL;

    /**
     * The codes are case-sensitive. "Either" is not accepted by fromCode() and makes it throw.
     */
    override val code: String? get() = when (this) {
        EITHER -> "either"
        INDEPENDENT -> "independent"
        SPECIFIC -> "specific"
        NULL -> null
    }

    override val definition: String? get() = when (this) {
        EITHER -> "The reference may be either version independent or version specific."
        INDEPENDENT -> "The reference must be version independent."
        SPECIFIC -> "The reference must be version specific."
        NULL -> null
    }

    override val display: String? get() = when (this) {
        EITHER -> "Either Specific or independent"
        INDEPENDENT -> "Version independent"
        SPECIFIC -> "Version Specific"
        NULL -> null
    }

    override val system: String? get() = when (this) {
        EITHER, INDEPENDENT, SPECIFIC -> "http://hl7.org/fhir/reference-version-rules"
        NULL -> null
    }

    companion object {
        /**
         * Factory method to get the enum value from string
         * @param codeString The string representation of the enum value
         * @return The corresponding enum value
         * @throws FhirParsingException if the string doesn't match any enum value
         */
        fun fromCode(codeString: String?): ReferenceVersionRules? = when {
            // Null and "" both map to null rather than throwing, so an absent field parses
            // cleanly. Any other unmatched text, including surrounding whitespace, throws
            // FhirParsingException.
            codeString.isNullOrEmpty() -> null
            "either" == codeString -> EITHER
            "independent" == codeString -> INDEPENDENT
            "specific" == codeString -> SPECIFIC
            else -> throw FhirParsingException("Unknown ReferenceVersionRules code '$codeString'")
        }
    }
}
