/*
 * Parses and describes the status codes of a financial account. Each constant maps to one code
 * through its SerialName for kotlinx serialization, and through fromCode when parsing by hand. The
 * IFhirEnum properties give each constant its code system, code, display text and definition. NULL
 * is the only constant with no code.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AccountStatus : IFhirEnum {

    @SerialName("active")
    ACTIVE,

    @SerialName("inactive")
    INACTIVE,

    @SerialName("entered-in-error")
    ENTEREDINERROR,

    @SerialName("on-hold")
    ONHOLD,

    @SerialName("unknown")
    UNKNOWN,

    /**
     * NULL has no SerialName, so the serializer writes it under its constant name. Each property
     * below returns null for it, and fromCode never produces it.
     */
    NULL;

    /**
     * Every constant except NULL shares this one code system URI.
     */
    override val system: String?
        get() = when (this) {
            NULL -> null
            else -> "http://hl7.org/fhir/account-status"
        }

    override val code: String?
        get() = when (this) {
            ACTIVE -> "active"
            INACTIVE -> "inactive"
            ENTEREDINERROR -> "entered-in-error"
            ONHOLD -> "on-hold"
            UNKNOWN -> "unknown"
            NULL -> null
        }

    override val definition: String?
        get() = when (this) {
            ACTIVE -> "This account is active and may be used."
            INACTIVE -> "This account is inactive and should not be used to track financial information."
            ENTEREDINERROR -> "This instance should not have been part of this patient's medical record."
            ONHOLD -> "This account is on hold."
            UNKNOWN -> "The account status is unknown."
            NULL -> null
        }

    override val display: String?
        get() = when (this) {
            ACTIVE -> "Active"
            INACTIVE -> "Inactive"
            ENTEREDINERROR -> "Entered in error"
            ONHOLD -> "On Hold"
            UNKNOWN -> "Unknown"
            NULL -> null
        }

    companion object {
        /**
         * Matching is exact and case-sensitive. For example, "on-hold" gives ONHOLD, but "On-Hold"
         * throws FhirParsingException. Null or empty input returns a Kotlin null rather than NULL.
         */
        fun fromCode(codeString: String?): AccountStatus? {
            if (codeString == null || "" == codeString)
                return null
            if ("active" == codeString)
                return ACTIVE
            if ("inactive" == codeString)
                return INACTIVE
            if ("entered-in-error" == codeString)
                return ENTEREDINERROR
            if ("on-hold" == codeString)
                return ONHOLD
            if ("unknown" == codeString)
                return UNKNOWN
            throw FhirParsingException("Unknown AccountStatus code '$codeString'")
        }
    }
}
