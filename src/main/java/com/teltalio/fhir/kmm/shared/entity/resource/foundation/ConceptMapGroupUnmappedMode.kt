package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values of the FHIR ConceptMap unmapped mode code system; NULL is a placeholder with no code,
 * display, definition or system.
 */
@Serializable
enum class ConceptMapGroupUnmappedMode(override val code: String? = null, override val display: String? = null, override val definition: String? = null, override val system: String? = null) : IFhirEnum {

    /**
     * Use the code as provided in the $translate request.
     */
    @SerialName("provided")
    PROVIDED("provided", "Provided Code", "Use the code as provided in the \$translate request.", "http://hl7.org/fhir/conceptmap-unmapped-mode"),

    /**
     * Use the code explicitly provided in the group.unmapped.
     */
    @SerialName("fixed")
    FIXED("fixed", "Fixed Code", "Use the code explicitly provided in the group.unmapped.", "http://hl7.org/fhir/conceptmap-unmapped-mode"),

    /**
     * Use the map identified by the canonical URL in the url element.
     */
    @SerialName("other-map")
    OTHERMAP("other-map", "Other Map", "Use the map identified by the canonical URL in the url element.", "http://hl7.org/fhir/conceptmap-unmapped-mode"),

    /**
     * Placeholder without code, display, definition or system.
     */
    NULL;

    companion object {
        /**
         * Returns null for a null or empty code, throws for unknown codes, and never yields NULL.
         */
        fun fromCode(codeString: String?): ConceptMapGroupUnmappedMode? {
            if (codeString == null || "" == codeString) {
                return null
            }
            if ("provided" == codeString) {
                return PROVIDED
            }
            if ("fixed" == codeString) {
                return FIXED
            }
            // The wire code keeps its hyphen while the constant drops it, so "othermap" is
            // rejected here.
            if ("other-map" == codeString) {
                return OTHERMAP
            }
            // Unknown codes are reported with the offending text, so bad input is visible instead
            // of being lost.
            throw FhirParsingException("Unknown ConceptMapGroupUnmappedMode code '$codeString'")
        }
    }
}
