/*
 * Names the kinds of context an extension can be used in, as IFhirEnum constants with code,
 * display, definition and code-system URI. The @SerialName of each equals its code, so decoding
 * and the code property agree.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExtensionContextType (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("fhirpath")
    FHIRPATH("fhirpath", "FHIRPath", "The context is all elements that match the FHIRPath query found in the expression.", "http://hl7.org/fhir/extension-context-type"),
    /**
     * ELEMENT's display is "Element ID" while its code stays "element"; only the serial name is
     * written to JSON.
     */
    @SerialName("element")
    ELEMENT("element", "Element ID", "The context is any element that has an ElementDefinition.id that matches that found in the expression.", "http://hl7.org/fhir/extension-context-type"),
    @SerialName("extension")
    EXTENSION("extension", "Extension URL", "The context is a particular extension from a particular StructureDefinition, and the expression is just a uri that identifies the extension.", "http://hl7.org/fhir/extension-context-type"),
    /**
     * NULL has all properties null and serializes as "NULL".
     */
    NULL(null, null, null, null);
}
