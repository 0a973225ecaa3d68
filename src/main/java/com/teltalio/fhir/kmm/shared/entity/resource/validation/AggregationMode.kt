/*
 * Enumerates how a referenced resource may be aggregated (contained, referenced or bundled) as
 * IFhirEnum constants carrying code, display, definition and code-system URI. Each is read from
 * JSON by a @SerialName equal to its code.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AggregationMode (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("contained")
    CONTAINED("contained", "Contained", "The reference is a local reference to a contained resource.", "http://hl7.org/fhir/resource-aggregation-mode"),
    @SerialName("referenced")
    REFERENCED("referenced", "Referenced", "The reference to a resource that has to be resolved externally to the resource that includes the reference.", "http://hl7.org/fhir/resource-aggregation-mode"),
    @SerialName("bundled")
    BUNDLED("bundled", "Bundled", "The resource the reference points to will be found in the same bundle as the resource that includes the reference.", "http://hl7.org/fhir/resource-aggregation-mode"),
    NULL(null, null, null, null);
}
