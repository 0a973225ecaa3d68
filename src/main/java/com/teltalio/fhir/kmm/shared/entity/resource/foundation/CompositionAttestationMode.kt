/*
 * Lists the ways a composition can be attested: personal, professional, legal or official. Each
 * constant's system URI, definition, display text and code come from getters that switch on the
 * constant, and the NULL constant answers null for all of them. The @SerialName strings equal the
 * codes, so serialized form and fromCode input share one spelling.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CompositionAttestationMode : IFhirEnum {
	@SerialName("personal")
	PERSONAL,
	@SerialName("professional")
	PROFESSIONAL,
	@SerialName("legal")
	LEGAL,
	@SerialName("official")
	OFFICIAL,

    NULL;
	/**
	 * The four real constants share one system URI. NULL alone returns null.
	 */
	override val system: String? get() {
        return when(this) {
            PERSONAL -> "http://hl7.org/fhir/composition-attestation-mode"
            PROFESSIONAL -> "http://hl7.org/fhir/composition-attestation-mode"
            LEGAL -> "http://hl7.org/fhir/composition-attestation-mode"
            OFFICIAL -> "http://hl7.org/fhir/composition-attestation-mode"
            NULL -> null
        }
    }

	override val definition: String? get() {
        return when(this) {
            PERSONAL -> "The person authenticated the content in their personal capacity."
            PROFESSIONAL -> "The person authenticated the content in their professional capacity."
            LEGAL -> "The person authenticated the content and accepted legal responsibility for its content."
            OFFICIAL -> "The organization authenticated the content as consistent with their policies and procedures."
            NULL -> null
        }
    }

	override val display: String? get() {
        return when(this) {
            PERSONAL -> "Personal"
            PROFESSIONAL -> "Professional"
            LEGAL -> "Legal"
            OFFICIAL -> "Official"
            NULL -> null
        }
    }

	override val code: String? get() {
        return when(this) {
            PERSONAL -> "personal"
            PROFESSIONAL -> "professional"
            LEGAL -> "legal"
            OFFICIAL -> "official"
            NULL -> null
        }
    }

    companion object {

		/**
		 * A null or empty string gives null rather than NULL. Matching is exact and
		 * case-sensitive, so "Legal" throws FhirParsingException, as does any other unknown code.
		 */
		fun fromCode(codeString: String?): CompositionAttestationMode? {
            if (codeString == null || codeString.isEmpty()) {
                return null;
            }

            return when(codeString) {
                "personal" -> PERSONAL;
                "professional" -> PROFESSIONAL;
                "legal" -> LEGAL;
                "official" -> OFFICIAL;
                else -> throw FhirParsingException("Unknown CompositionAttestationMode code '$codeString'");
            }
        }

    }
}
