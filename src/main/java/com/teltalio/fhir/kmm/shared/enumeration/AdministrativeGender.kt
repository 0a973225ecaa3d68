/*
 * Serializable enum for FHIR administrative gender. The four real constants serialize to lowercase
 * codes and expose system, code, display and definition through IFhirEnum, while NULL yields null
 * for all four. fromCode parses English codes and German synonyms and throws FhirParsingException
 * for anything else.
 */
package com.teltalio.fhir.kmm.shared.enumeration

import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AdministrativeGender : IFhirEnum {

    @SerialName("male") MALE,
    @SerialName("female") FEMALE,
    @SerialName("other") OTHER,
    @SerialName("unknown") UNKNOWN,
    /**
     * NULL has no SerialName, so it serializes by its constant name, and every getter falls to its
     * else branch and returns null for it.
     */
    NULL;


    override val system: String? get() {
        return when(this) {
            MALE, FEMALE, OTHER, UNKNOWN -> "http://hl7.org/fhir/administrative-gender"
            else -> null
        }
    }

    override val code: String? get() {
        return when(this) {
            MALE -> "male"
            FEMALE -> "female"
            OTHER -> "other"
            UNKNOWN -> "unknown"
            else -> null
        }
    }

    override val display: String? get() {
        return when(this) {
            MALE -> "Male"
            FEMALE -> "Female"
            OTHER -> "Other"
            UNKNOWN -> "Unknown"
            else -> null
        }
    }

    override val definition: String? get() {
        return when(this) {
            MALE -> "Male."
            FEMALE -> "Female."
            OTHER -> "Other."
            UNKNOWN -> "Unknown."
            else -> null
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Male" throws, and no input string ever
         * produces NULL.
         */
        fun fromCode(codeString: String): AdministrativeGender {
            return when (codeString) {
                "male" -> MALE
                "female" -> FEMALE
                "other" -> OTHER
                "unknown" -> UNKNOWN
                "m\u00e4nnlich" -> MALE
                "weiblich" -> FEMALE
                "andere" -> OTHER
                "unbekannt" -> UNKNOWN
                else -> throw FhirParsingException("Unknown AdministrativeGender code '$codeString'")
            }
        }
    }
}
