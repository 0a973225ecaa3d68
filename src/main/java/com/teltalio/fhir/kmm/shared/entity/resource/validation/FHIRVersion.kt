/*
 * Lists the published FHIR version strings as enum constants and maps between each constant and
 * its version string. Each constant carries its string as code, and that same string is also its
 * serialized name, its display text and its toString output. The definition property gives a
 * one-sentence description, and system gives a code-system value shared by every real version.
 * fromCode turns a string back into a constant by exact comparison, while NULL stands for a
 * missing version and answers null for every text property.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FHIRVersion(override val code: String?  ) : IFhirEnum {
    /**
     * Oldest archived version of FHIR.
     */
    @SerialName("0.01")
    V_0_01("0.01"),
    /**
     * 1st Draft for Comment (Sept 2012 Ballot).
     */
    @SerialName("0.05")
    V_0_05("0.05"),
    /**
     * 2nd Draft for Comment (January 2013 Ballot).
     */
    @SerialName("0.06")
    V_0_06("0.06"),
    /**
     * DSTU 1 Ballot version.
     */
    @SerialName("0.11")
    V_0_11("0.11"),
    /**
     * DSTU 1 Official version.
     */
    @SerialName("0.0.80")
    V_0_0_80("0.0.80"),
    /**
     * DSTU 1 Official version Technical Errata #1.
     */
    @SerialName("0.0.81")
    V_0_0_81("0.0.81"),
    /**
     * DSTU 1 Official version Technical Errata #2.
     */
    @SerialName("0.0.82")
    V_0_0_82("0.0.82"),
    /**
     * Draft For Comment (January 2015 Ballot).
     */
    @SerialName("0.4.0")
    V_0_4_0("0.4.0"),
    /**
     * DSTU 2 Ballot version (May 2015 Ballot).
     */
    @SerialName("0.5.0")
    V_0_5_0("0.5.0"),
    /**
     * DSTU 2 QA Preview + CQIF Ballot (Sep 2015).
     */
    @SerialName("1.0.0")
    V_1_0_0("1.0.0"),
    /**
     * DSTU 2 (Official version).
     */
    @SerialName("1.0.1")
    V_1_0_1("1.0.1"),
    /**
     * DSTU 2 (Official version) with 1 technical errata.
     */
    @SerialName("1.0.2")
    V_1_0_2("1.0.2"),
    /**
     * GAO Ballot + draft changes to main FHIR standard.
     */
    @SerialName("1.1.0")
    V_1_1_0("1.1.0"),
    /**
     * CQF on FHIR Ballot + Connectathon 12 (Montreal).
     */
    @SerialName("1.4.0")
    V_1_4_0("1.4.0"),
    /**
     * FHIR STU3 Ballot + Connectathon 13 (Baltimore).
     */
    @SerialName("1.6.0")
    V_1_6_0("1.6.0"),
    /**
     * FHIR STU3 Candidate + Connectathon 14 (San Antonio).
     */
    @SerialName("1.8.0")
    V_1_8_0("1.8.0"),
    /**
     * FHIR Release 3 (STU).
     */
    @SerialName("3.0.0")
    V_3_0_0("3.0.0"),
    /**
     * FHIR Release 3 (STU) with 1 technical errata.
     */
    @SerialName("3.0.1")
    V_3_0_1("3.0.1"),
    /**
     * FHIR Release 3 (STU) with 2 technical errata.
     */
    @SerialName("3.0.2")
    V_3_0_2("3.0.2"),
    /**
     * R4 Ballot #1.
     */
    @SerialName("3.3.0")
    V_3_3_0("3.3.0"),
    /**
     * R4 Ballot #2.
     */
    @SerialName("3.5.0")
    V_3_5_0("3.5.0"),
    /**
     * FHIR Release 4 (Normative + STU).
     */
    @SerialName("4.0.0")
    V_4_0_0("4.0.0"),
    /**
     * FHIR Release 4 Technical Correction #1.
     */
    @SerialName("4.0.1")
    V_4_0_1("4.0.1"),
    /**
     * Placeholder without code, definition, display or system.
     */
    NULL(null);

    /**
     * Each branch returns the same text as that constant's KDoc. The when has no else branch, so a
     * new constant will not compile until it gets a branch here and in display. fromCode has no
     * such check and needs its own line added by hand.
     */
    override val definition: String?
        get() = when (this) {
            V_0_01 -> "Oldest archived version of FHIR."
            V_0_05 -> "1st Draft for Comment (Sept 2012 Ballot)."
            V_0_06 -> "2nd Draft for Comment (January 2013 Ballot)."
            V_0_11 -> "DSTU 1 Ballot version."
            V_0_0_80 -> "DSTU 1 Official version."
            V_0_0_81 -> "DSTU 1 Official version Technical Errata #1."
            V_0_0_82 -> "DSTU 1 Official version Technical Errata #2."
            V_0_4_0 -> "Draft For Comment (January 2015 Ballot)."
            V_0_5_0 -> "DSTU 2 Ballot version (May 2015 Ballot)."
            V_1_0_0 -> "DSTU 2 QA Preview + CQIF Ballot (Sep 2015)."
            V_1_0_1 -> "DSTU 2 (Official version)."
            V_1_0_2 -> "DSTU 2 (Official version) with 1 technical errata."
            V_1_1_0 -> "GAO Ballot + draft changes to main FHIR standard."
            V_1_4_0 -> "CQF on FHIR Ballot + Connectathon 12 (Montreal)."
            V_1_6_0 -> "FHIR STU3 Ballot + Connectathon 13 (Baltimore)."
            V_1_8_0 -> "FHIR STU3 Candidate + Connectathon 14 (San Antonio)."
            V_3_0_0 -> "FHIR Release 3 (STU)."
            V_3_0_1 -> "FHIR Release 3 (STU) with 1 technical errata."
            V_3_0_2 -> "FHIR Release 3 (STU) with 2 technical errata."
            V_3_3_0 -> "R4 Ballot #1."
            V_3_5_0 -> "R4 Ballot #2."
            V_4_0_0 -> "FHIR Release 4 (Normative + STU)."
            V_4_0_1 -> "FHIR Release 4 Technical Correction #1."
            NULL -> null
        }

    /**
     * Every branch returns the same string as code, so V_1_0_2 gives "1.0.2", and NULL gives null.
     */
    override val display: String?
        get() = when (this) {
            V_0_01 -> "0.01"
            V_0_05 -> "0.05"
            V_0_06 -> "0.06"
            V_0_11 -> "0.11"
            V_0_0_80 -> "0.0.80"
            V_0_0_81 -> "0.0.81"
            V_0_0_82 -> "0.0.82"
            V_0_4_0 -> "0.4.0"
            V_0_5_0 -> "0.5.0"
            V_1_0_0 -> "1.0.0"
            V_1_0_1 -> "1.0.1"
            V_1_0_2 -> "1.0.2"
            V_1_1_0 -> "1.1.0"
            V_1_4_0 -> "1.4.0"
            V_1_6_0 -> "1.6.0"
            V_1_8_0 -> "1.8.0"
            V_3_0_0 -> "3.0.0"
            V_3_0_1 -> "3.0.1"
            V_3_0_2 -> "3.0.2"
            V_3_3_0 -> "3.3.0"
            V_3_5_0 -> "3.5.0"
            V_4_0_0 -> "4.0.0"
            V_4_0_1 -> "4.0.1"
            NULL -> null
        }

    /**
     * All real versions share one system value, and only NULL answers null.
     */
    override val system: String?
        get() = when (this) {
            NULL -> null
            else -> "http://hl7.org/fhir/FHIR-version"
        }

    companion object {
        /**
         * Parses by exact string comparison, so case and whitespace both matter, and the checks
         * run in declaration order. Because every code is unique, the order does not change the
         * result. For example, "3.0.2" returns V_3_0_2, while "3.0" or " 3.0.2" fall through to
         * the throw.
         */
        fun fromCode(codeString: String?): FHIRVersion? {
            // A null or empty input returns null rather than NULL, so this method never produces
            // the NULL constant.
            if (codeString == null || "" == codeString) return null
            if ("0.01" == codeString) return V_0_01
            if ("0.05" == codeString) return V_0_05
            if ("0.06" == codeString) return V_0_06
            if ("0.11" == codeString) return V_0_11
            if ("0.0.80" == codeString) return V_0_0_80
            if ("0.0.81" == codeString) return V_0_0_81
            if ("0.0.82" == codeString) return V_0_0_82
            if ("0.4.0" == codeString) return V_0_4_0
            if ("0.5.0" == codeString) return V_0_5_0
            if ("1.0.0" == codeString) return V_1_0_0
            if ("1.0.1" == codeString) return V_1_0_1
            if ("1.0.2" == codeString) return V_1_0_2
            if ("1.1.0" == codeString) return V_1_1_0
            if ("1.4.0" == codeString) return V_1_4_0
            if ("1.6.0" == codeString) return V_1_6_0
            if ("1.8.0" == codeString) return V_1_8_0
            if ("3.0.0" == codeString) return V_3_0_0
            if ("3.0.1" == codeString) return V_3_0_1
            if ("3.0.2" == codeString) return V_3_0_2
            if ("3.3.0" == codeString) return V_3_3_0
            if ("3.5.0" == codeString) return V_3_5_0
            if ("4.0.0" == codeString) return V_4_0_0
            if ("4.0.1" == codeString) return V_4_0_1
            // Any non-empty string not listed above ends here, so an unknown version gives the
            // caller an exception rather than null. The message quotes the input.
            throw FhirParsingException("Unknown FHIRVersion code '$codeString'")

        }
    }

    /**
     * Returns the version string, such as "4.0.0" for V_4_0_0, or an empty string for NULL. String
     * templates therefore show the code rather than the entry name.
     */
    override fun toString(): String {
        return code ?: ""
    }

    /**
     * Returns the first len characters of code, so V_4_0_1.toCode(3) gives "4.0". len must lie
     * between 0 and the length of code, or substring throws.
     */
    fun toCode(len: Int): String {
        return code!!.substring(0, len)
    }

 
}
