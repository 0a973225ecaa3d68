/*
 * Lists the strengths with which an element can be bound to a value set, from required to example,
 * as IFhirEnum constants holding code, display, definition and code-system URI. Each @SerialName
 * equals the code, so decoding a JSON string and then reading code returns the same text. A string
 * that matches no serial name makes decoding fail.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BindingStrength (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("required")
    REQUIRED("required", "Required", "To be conformant, the concept in this element SHALL be from the specified value set.", "http://hl7.org/fhir/binding-strength"),
    @SerialName("extensible")
    EXTENSIBLE("extensible", "Extensible", "To be conformant, the concept in this element SHALL be from the specified value set if any of the codes within the value set can apply to the concept being communicated.  If the value set does not cover the concept (based on human review), alternate codings (or, data type allowing, text) may be included instead.", "http://hl7.org/fhir/binding-strength"),
    @SerialName("preferred")
    PREFERRED("preferred", "Preferred", "Instances are encouraged to draw from the specified codes for interoperability purposes but are not required to do so to be considered conformant.", "http://hl7.org/fhir/binding-strength"),
    @SerialName("example")
    EXAMPLE("example", "Example", "Instances are not expected or even encouraged to draw from the specified value set.  The value set merely provides examples of the types of concepts intended to be included.", "http://hl7.org/fhir/binding-strength"),
    /**
     * Declaration order sets the ordinals, REQUIRED at 0 through EXAMPLE at 3. NULL is ordinal 4;
     * its four properties are all null and its serial name is its constant name.
     */
    NULL(null, null, null, null);
}
