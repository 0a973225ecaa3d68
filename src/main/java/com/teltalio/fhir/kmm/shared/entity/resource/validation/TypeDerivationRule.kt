/*
 * Lists the two FHIR type-derivation rules; each constant carries the code, display, definition
 * and code-system URL required by IFhirEnum, and serializes as its lowercase code.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TypeDerivationRule (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("specialization")
    SPECIALIZATION("specialization", "Specialization", "This definition defines a new type that adds additional elements to the base type.", "http://hl7.org/fhir/type-derivation-rule"),
    @SerialName("constraint")
    CONSTRAINT("constraint", "Constraint", "This definition adds additional rules to an existing concrete type.", "http://hl7.org/fhir/type-derivation-rule"),
    /**
     * Has no SerialName, so it is written under its constant name, and every property is null.
     */
    NULL(null, null, null, null);
}
