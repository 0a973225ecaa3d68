/*
 * Represents reaction severity as a serializable enum: MILD, MODERATE and SEVERE each supply a
 * code, system, definition and display through when getters, and the companion parses code strings
 * back into constants. NULL answers null from every getter.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Estimate of the potential clinical harm, or seriousness, of a reaction to an identified substance.
 */
@Serializable
enum class AllergyIntoleranceSeverity : IFhirEnum {
    @SerialName("mild")
    MILD,

    @SerialName("moderate")
    MODERATE,

    @SerialName("severe")
    SEVERE,
    /**
     * Without a SerialName this constant serializes as "NULL", which fromCode does not accept and
     * rejects with FhirParsingException.
     */
    NULL
    ;

    override fun displayTranslation(locale: String): String? {
        return super.displayTranslation(locale)
    }

    /**
     * These values must match the SerialName annotations so that serialized output and fromCode
     * agree on "mild", "moderate" and "severe".
     */
    override val code: String? get() {
        return when (this) {
            MILD -> "mild"
            MODERATE -> "moderate"
            SEVERE -> "severe"
            NULL -> null
        }
    }

    override val system: String? get() {
        return when (this) {
            MILD -> "http://hl7.org/fhir/reaction-event-severity"
            MODERATE -> "http://hl7.org/fhir/reaction-event-severity"
            SEVERE -> "http://hl7.org/fhir/reaction-event-severity"
            NULL -> null
        }
    }

    override val definition: String? get() {
        return when (this) {
            MILD -> "Causes mild physiological effects."
            MODERATE -> "Causes moderate physiological effects."
            SEVERE -> "Causes severe physiological effects."
            NULL -> null
        }
    }

    override val display: String? get() {
        return when (this) {
            MILD -> "Mild"
            MODERATE -> "Moderate"
            SEVERE -> "Severe"
            NULL -> null
        }
    }

    companion object {
        /**
         * Null and empty input return null before any comparison; "moderate" returns MODERATE, but
         * " moderate" with a leading space throws.
         */
        fun fromCode(codeString: String?): AllergyIntoleranceSeverity? {
            if (codeString == null || "" == codeString) return null
            if ("mild" == codeString) return MILD
            if ("moderate" == codeString) return MODERATE
            if ("severe" == codeString) return SEVERE
            throw FhirParsingException("Unknown AllergyIntoleranceSeverity code '$codeString'")
        }
    }
}
