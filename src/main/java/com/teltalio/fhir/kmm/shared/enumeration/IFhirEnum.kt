package com.teltalio.fhir.kmm.shared.enumeration

import com.teltalio.fhir.kmm.shared.terminology.translator.CodeSystemTranslator

/**
 * Interface for FHIR enum.
 *
 * It Represents an enum that can be found in a FHIR bundle. (It has system, code, display and definition).
 */
public interface IFhirEnum {

    /**
     * All four values are nullable, so an implementation may leave any of them unset;
     * displayTranslation passes system and code through unchanged even when null.
     */
    public val system: String?

    public val code: String?

    public val display: String?

    public val definition: String?

    /**
     * Getting the translation of the display.
     * @param languageCode The given languageCode that the display should be translated to.
     * @return The translated display, when the given languageCode and the system is found in the translationService.
     */
    public fun displayTranslation(languageCode: String): String? =
        CodeSystemTranslator.translate(
            system = this.system,
            code = this.code,
            languageCode = languageCode,
        )
}
