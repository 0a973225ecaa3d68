/*
 * Maps confidentiality codes from the v3-Confidentiality code system to enum constants, each
 * carrying its code, display, an empty definition and the system URL, while fromCode turns a raw
 * string back into a constant. Null or empty input yields null, the six listed codes yield their
 * constant, and any other string throws FhirParsingException, so fromCode never returns NULL.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.Serializable

@Serializable
enum class DocumentConfidentiality(override val code: String? = null, override val display: String? = null, override val definition: String? = null, override val system: String? = null) : IFhirEnum {
    /**
     * These constants carry no SerialName, so kotlinx serialization writes the constant name,
     * which here matches each code.
     */
    U("U", "U", "", "http://terminology.hl7.org/CodeSystem/v3-Confidentiality"),

    L("L", "L", "", "http://terminology.hl7.org/CodeSystem/v3-Confidentiality"),

    M("M", "M", "", "http://terminology.hl7.org/CodeSystem/v3-Confidentiality"),

    N("N", "N", "", "http://terminology.hl7.org/CodeSystem/v3-Confidentiality"),

    R("R", "R", "", "http://terminology.hl7.org/CodeSystem/v3-Confidentiality"),

    V("V", "V", "", "http://terminology.hl7.org/CodeSystem/v3-Confidentiality"),

    /**
     * Placeholder without code, display, definition or system.
     */
    NULL;

    companion object {
        fun fromCode(codeString: String?): DocumentConfidentiality? {
            if (codeString == null || "" == codeString) {
                return null
            }
            // Matching is case-sensitive, so "u" throws rather than returning U.
            if ("U" == codeString) {
                return U
            }
            if ("L" == codeString) {
                return L
            }
            if ("M" == codeString) {
                return M
            }
            if ("N" == codeString) {
                return N
            }
            if ("R" == codeString) {
                return R
            }
            if ("V" == codeString) {
                return V
            }
            throw FhirParsingException("Unknown DocumentConfidentiality code '$codeString'")
        }
    }
}
