/*
 * Gives the two severities of a constraint, error and warning, as IFhirEnum constants with code,
 * display, definition and code-system URI. Each is serialized under a @SerialName string equal to
 * its code.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConstraintSeverity (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("error")
    ERROR("error", "Error", "If the constraint is violated, the resource is not conformant.", "http://hl7.org/fhir/constraint-severity"),
    @SerialName("warning")
    WARNING("warning", "Warning", "If the constraint is violated, the resource is conformant, but it is not necessarily following best practice.", "http://hl7.org/fhir/constraint-severity"),
    /**
     * NULL has all properties null, and its serial name is "NULL".
     */
    NULL(null, null, null, null);
}
