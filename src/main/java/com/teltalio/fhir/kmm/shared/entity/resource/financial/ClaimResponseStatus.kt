/*
 * Models a claim response status as a serializable enum whose four real statuses map to their wire
 * codes through @SerialName, plus a NULL constant that has no code. Each property gives one detail
 * of the coded value (code, system, definition, display) through a when over the constant, and
 * returns null for NULL. fromCode does the reverse lookup from a code string.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ClaimResponseStatus : IFhirEnum {

    @SerialName("active")
    ACTIVE,

    @SerialName("cancelled")
    CANCELLED,

    @SerialName("draft")
    DRAFT,

    @SerialName("entered-in-error")
    ENTEREDINERROR,

    /**
     * Placeholder constant: every property returns null for it, and fromCode never returns it.
     */
    NULL;

    override val code: String? get() {
        return when (this) {
            ACTIVE -> {
                "active"
            }

            CANCELLED -> {
                "cancelled"
            }

            DRAFT -> {
                "draft"
            }

            ENTEREDINERROR -> {
                "entered-in-error"
            }

            else -> null
        }
    }

    /**
     * All four real statuses share the same system URI; only NULL has none.
     */
    override val system: String? get() {
        return when (this) {
            ACTIVE -> {
                "http://hl7.org/fhir/fm-status"
            }

            CANCELLED -> {
                "http://hl7.org/fhir/fm-status"
            }

            DRAFT -> {
                "http://hl7.org/fhir/fm-status"
            }

            ENTEREDINERROR -> {
                "http://hl7.org/fhir/fm-status"
            }

            else -> null
        }
    }

    override val definition: String? get() {
        return when (this) {
            ACTIVE -> {
                "The instance is currently in-force."
            }

            CANCELLED -> {
                "The instance is withdrawn, rescinded or reversed."
            }

            DRAFT -> {
                "A new instance the contents of which is not complete."
            }

            ENTEREDINERROR -> {
                "The instance was entered in error."
            }

            else -> null
        }
    }

    override val display: String? get() {
        return when (this) {
            ACTIVE -> {
                "Active"
            }

            CANCELLED -> {
                "Cancelled"
            }

            DRAFT -> {
                "Draft"
            }

            ENTEREDINERROR -> {
                "Entered in Error"
            }

            else -> null
        }
    }

    companion object {
        fun fromCode(codeString: String?): ClaimResponseStatus? {
            // Null or empty input means there is no status, so this returns null rather than NULL.
            if (codeString == null || "" == codeString) return null
            if ("active" == codeString) return ACTIVE
            if ("cancelled" == codeString) return CANCELLED
            if ("draft" == codeString) return DRAFT
            if ("entered-in-error" == codeString) return ENTEREDINERROR
            // Matching is exact and case-sensitive, so input such as "Active" or " active" reaches
            // this line and throws.
            throw FhirParsingException("Unknown ClaimResponseStatus code '$codeString'")
        }
    }
}
