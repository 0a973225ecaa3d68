/*
 * Models the allergy criticality value set as a serializable enum whose constants supply code,
 * system, definition and display text through when getters, with a companion parser from code
 * strings. Serialization writes each constant's SerialName, which matches its code getter, while
 * fromCode maps a raw code back to a constant. NULL returns null from every getter.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Estimate of the potential clinical harm, or seriousness, of the reaction to the identified substance.
 */
@Serializable
enum class AllergyIntoleranceCriticality : IFhirEnum {
    @SerialName("low")
    LOW,

    @SerialName("high")
    HIGH,

    @SerialName("unable-to-assess")
    UNABLETOASSESS,
    /**
     * NULL has no SerialName, so kotlinx.serialization writes it as "NULL", a string fromCode
     * rejects.
     */
    NULL
    ;

    override fun displayTranslation(locale: String): String? {
        return super.displayTranslation(locale)
    }

    /**
     * Each when names every constant without an else, so a new constant fails to compile until
     * every getter covers it; code must stay equal to the SerialName.
     */
    override val code: String? get() {
        return when (this) {
            LOW -> "low"
            HIGH -> "high"
            UNABLETOASSESS -> "unable-to-assess"
            NULL -> null
        }
    }

    /**
     * The three coded constants share one system.
     */
    override val system: String? get() {
        return when (this) {
            LOW -> "http://hl7.org/fhir/allergy-intolerance-criticality"
            HIGH -> "http://hl7.org/fhir/allergy-intolerance-criticality"
            UNABLETOASSESS -> "http://hl7.org/fhir/allergy-intolerance-criticality"
            NULL -> null
        }
    }

    override val definition: String? get() {
        return when (this) {
            LOW -> "Worst case result of a future exposure is not assessed to be life-threatening or having high potential for organ system failure."
            HIGH -> "Worst case result of a future exposure is assessed to be life-threatening or having high potential for organ system failure."
            UNABLETOASSESS -> "Unable to assess the worst case result of a future exposure."
            NULL -> null
        }
    }

    override val display: String? get() {
        return when (this) {
            LOW -> "Low Risk"
            HIGH -> "High Risk"
            UNABLETOASSESS -> "Unable to Assess Risk"
            NULL -> null
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive: "low" gives LOW, while "Low" throws. Null or ""
         * yield Kotlin null rather than the NULL constant, and NULL is never returned.
         */
        fun fromCode(codeString: String?): AllergyIntoleranceCriticality? {
            if (codeString == null || "" == codeString) return null
            if ("low" == codeString) return LOW
            if ("high" == codeString) return HIGH
            if ("unable-to-assess" == codeString) return UNABLETOASSESS
            throw FhirParsingException("Unknown AllergyIntoleranceCriticality code '$codeString'")
        }
    }
}
