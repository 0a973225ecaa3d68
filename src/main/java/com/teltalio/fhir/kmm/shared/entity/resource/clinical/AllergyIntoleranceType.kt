/*
 * Classifies a reaction risk as allergy or intolerance through a serializable enum, each coded
 * constant carrying code, system, definition and display text chosen in when getters. The
 * companion fromCode turns a code string back into a constant, and NULL is a constant with no code
 * whose getters all return null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Identification of the underlying physiological mechanism for a Reaction Risk.
 */
@Serializable
enum class AllergyIntoleranceType : IFhirEnum {
    @SerialName("allergy")
    ALLERGY,

    @SerialName("intolerance")
    INTOLERANCE,
    /**
     * NULL has no SerialName, so it serializes under its own name, and fromCode cannot produce it.
     */
    NULL
    ;

    override fun displayTranslation(locale: String): String? {
        return super.displayTranslation(locale)
    }

    override val code: String? get() {
        return when (this) {
            ALLERGY -> "allergy"
            INTOLERANCE -> "intolerance"
            NULL -> null
        }
    }

    override val system: String? get() {
        return when (this) {
            ALLERGY -> "http://hl7.org/fhir/allergy-intolerance-type"
            INTOLERANCE -> "http://hl7.org/fhir/allergy-intolerance-type"
            NULL -> null
        }
    }

    /**
     * Definition holds the long value-set text, while display gives the short label.
     */
    override val definition: String? get() {
        return when (this) {
            ALLERGY -> "A propensity for hypersensitive reaction(s) to a substance.  These reactions are most typically type I hypersensitivity, plus other \"allergy-like\" reactions, including pseudoallergy."
            INTOLERANCE -> "A propensity for adverse reactions to a substance that is not judged to be allergic or \"allergy-like\".  These reactions are typically (but not necessarily) non-immune.  They are to some degree idiosyncratic and/or patient-specific (i.e. are not a reaction that is expected to occur with most or all patients given similar circumstances)."
            NULL -> null
        }
    }

    override val display: String? get() {
        return when (this) {
            ALLERGY -> "Allergy"
            INTOLERANCE -> "Intolerance"
            NULL -> null
        }
    }

    companion object {
        /**
         * Only "allergy" and "intolerance" are accepted; null or "" return null, and anything
         * else, including "Allergy" or "NULL", throws FhirParsingException, so callers reading
         * arbitrary input must catch it.
         */
        fun fromCode(codeString: String?): AllergyIntoleranceType? {
            if (codeString == null || "" == codeString) return null
            if ("allergy" == codeString) return ALLERGY
            if ("intolerance" == codeString) return INTOLERANCE
            throw FhirParsingException("Unknown AllergyIntoleranceType code '$codeString'")
        }
    }
}
