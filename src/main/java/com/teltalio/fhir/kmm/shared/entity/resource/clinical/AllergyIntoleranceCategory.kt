/*
 * Lists the allergy substance categories and maps each one to its code, coding system URI,
 * definition and display text through exhaustive when expressions, while @SerialName ties each
 * constant to a string in serialized form. fromCode turns a code string back into a constant. The
 * NULL constant returns null from all four properties and is never produced by fromCode; only
 * deserializing the literal "NULL" yields it.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Coded representation of the type of substance that exhibited the reaction.
 */
@Serializable
enum class AllergyIntoleranceCategory : IFhirEnum {

    /**
     * A food substance that is consumed as part of a dietary regimen.
     */
    @SerialName("food")
    FOOD,

    /**
     * Pharmaceutical substances administered for a purpose that elicits a physiologic effect.
     */
    @SerialName("medication")
    MEDICATION,

    /**
     * Also covers any substance not classed as food, medication or biologic, as its definition
     * text below states.
     */
    @SerialName("environment")
    ENVIRONMENT,

    @SerialName("biologic")
    BIOLOGIC,

    /**
     * Entry without code, system, definition or display.
     */
    @SerialName("NULL")
    NULL;

    override val code: String?
        get() = when (this) {
            FOOD -> "food"
            MEDICATION -> "medication"
            ENVIRONMENT -> "environment"
            BIOLOGIC -> "biologic"
            NULL -> null
        }

    /**
     * All four real categories share one system URI, while NULL has none.
     */
    override val system: String?
        get() = when (this) {
            FOOD -> "http://hl7.org/fhir/allergy-intolerance-category"
            MEDICATION -> "http://hl7.org/fhir/allergy-intolerance-category"
            ENVIRONMENT -> "http://hl7.org/fhir/allergy-intolerance-category"
            BIOLOGIC -> "http://hl7.org/fhir/allergy-intolerance-category"
            NULL -> null
        }

    override val definition: String?
        get() = when (this) {
            FOOD -> "Any substance consumed to provide nutritional support for the body."
            MEDICATION -> "Substances administered to achieve a physiological effect."
            ENVIRONMENT -> "Any substances that are encountered in the environment, including any substance not already classified as food, medication, or biologic."
            BIOLOGIC -> "A preparation that is synthesized from living organisms or their products, especially a human or animal protein, such as a hormone or antitoxin, that is used as a diagnostic, preventive, or therapeutic agent. Examples of biologic medications include: vaccines; allergenic extracts, which are used for both diagnosis and treatment (for example, allergy shots); gene therapies; cellular therapies.  There are other biologic products, such as tissues, which are not typically associated with allergies."
            NULL -> null
        }

    override val display: String?
        get() = when (this) {
            FOOD -> "Food"
            MEDICATION -> "Medication"
            ENVIRONMENT -> "Environment"
            BIOLOGIC -> "Biologic"
            NULL -> null
        }

    companion object {
        /**
         * Matching is exact and case-sensitive: "food" gives FOOD, while "Food" or " food" reaches
         * the throw.
         */
        fun fromCode(codeString: String?) : AllergyIntoleranceCategory? {
            // Absent or empty input means no category and returns null rather than the NULL
            // constant.
            if (codeString == null || "" == codeString)
                return null
            if ("food" == codeString)
                return FOOD
            if ("medication" == codeString)
                return MEDICATION
            if ("environment" == codeString)
                return ENVIRONMENT
            if ("biologic" == codeString)
                return BIOLOGIC
            throw FhirParsingException("Unknown AllergyIntoleranceCategory code '$codeString'")
        }
    }
}
