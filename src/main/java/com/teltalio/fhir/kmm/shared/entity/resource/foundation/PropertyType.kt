/*
 * Names the value types a code-system concept property can take, each an IFhirEnum constant
 * holding code, display, definition and code-system URI. JSON strings are bound to the constants
 * through matching @SerialName values.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PropertyType (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("code")
    CODE("code", "code (internal reference)", "The property value is a code that identifies a concept defined in the code system.", "http://hl7.org/fhir/concept-property-type"),
    /**
     * Serial names are case-sensitive by default: "Coding" starts with a capital and "code" does
     * not, so the two decode to different constants.
     */
    @SerialName("Coding")
    CODING("Coding", "Coding (external reference)", "The property  value is a code defined in an external code system. This may be used for translations, but is not the intent.", "http://hl7.org/fhir/concept-property-type"),
    @SerialName("string")
    STRING("string", "string", "The property value is a string.", "http://hl7.org/fhir/concept-property-type"),
    @SerialName("integer")
    INTEGER("integer", "integer", "The property value is a string (often used to assign ranking values to concepts for supporting score assessments).", "http://hl7.org/fhir/concept-property-type"),
    @SerialName("boolean")
    BOOLEAN("boolean", "boolean", "The property value is a boolean true | false.", "http://hl7.org/fhir/concept-property-type"),
    /**
     * The code "dateTime" keeps its inner capital, so decoding "datetime" would match no constant.
     */
    @SerialName("dateTime")
    DATETIME("dateTime", "dateTime", "The property is a date or a date + time.", "http://hl7.org/fhir/concept-property-type"),
    @SerialName("decimal")
    DECIMAL("decimal", "decimal", "The property value is a decimal number.", "http://hl7.org/fhir/concept-property-type"),
    /**
     * NULL has all properties null, and its serial name is taken from the constant name.
     */
    NULL(null, null, null, null);
}
