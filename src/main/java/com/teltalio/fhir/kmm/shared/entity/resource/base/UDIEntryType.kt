/*
 * Maps each UDI entry-type constant to its FHIR code-system URI, wire code, display label and
 * definition, and turns wire codes back into constants. The @SerialName strings drive JSON
 * serialization and match what the code getter returns, so both paths read and write the same
 * text. NULL is a placeholder with null for every property, and fromCode never returns it.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UDIEntryType : IFhirEnum {
    @SerialName("barcode")
    BARCODE,

    @SerialName("rfid")
    RFID,

    @SerialName("manual")
    MANUAL,

    @SerialName("card")
    CARD,

    @SerialName("self-reported")
    SELFREPORTED,

    @SerialName("unknown")
    UNKNOWN,

    NULL
    ;

    /**
     * The six real constants share one code-system URI, and NULL has none.
     */
    override val system: String? get() {
        return when (this) {
            BARCODE,
            RFID,
            MANUAL,
            CARD,
            SELFREPORTED,
            UNKNOWN -> "http://hl7.org/fhir/udi-entry-type"

            NULL -> null
        }
    }

    override val code: String? get() {
        return when (this) {
            BARCODE -> "barcode"
            RFID -> "rfid"
            MANUAL -> "manual"
            CARD -> "card"
            SELFREPORTED -> "self-reported"
            UNKNOWN -> "unknown"
            NULL -> null
        }
    }

    override val display: String? get() {
        return when (this) {
            BARCODE -> "Barcode"
            RFID -> "RFID"
            MANUAL -> "Manual"
            CARD -> "Card"
            SELFREPORTED -> "Self Reported"
            UNKNOWN -> "Unknown"
            NULL -> null
        }
    }

    override val definition: String? get() {
        return when (this) {
            BARCODE ->
                "a barcodescanner captured the data from the device label."

            RFID ->
                "An RFID chip reader captured the data from the device label."

            MANUAL ->
                "The data was read from the label by a person and manually entered. (e.g.  via a keyboard)."

            CARD ->
                "The data originated from a patient's implant card and was read by an operator."

            SELFREPORTED ->
                "The data originated from a patient source and was not directly scanned or read from a label or card."

            UNKNOWN ->
                "The method of data capture has not been determined."

            NULL -> null
        }
    }

    companion object {
        /**
         * Compares exact, case-sensitive strings, so "self-reported" gives SELFREPORTED while
         * "Barcode" or "self_reported" reaches the exception. A null or empty input returns null
         * instead of throwing.
         */
        fun fromCode(codeString: String?): UDIEntryType? {
            if (codeString.isNullOrEmpty()) {
                return null
            }

            if ("barcode" == codeString) {
                return BARCODE
            }

            if ("rfid" == codeString) {
                return RFID
            }

            if ("manual" == codeString) {
                return MANUAL
            }

            if ("card" == codeString) {
                return CARD
            }

            if ("self-reported" == codeString) {
                return SELFREPORTED
            }

            if ("unknown" == codeString) {
                return UNKNOWN
            }

            // The message shows the rejected text inside quotes, which makes stray whitespace or a
            // casing mismatch visible.
            throw FhirParsingException("Unknown UDIEntryType code '$codeString'")
        }
    }
}
