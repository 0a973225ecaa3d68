/*
 * Lists the statuses of a substance (active, inactive and entered-in-error) plus NULL, whose
 * properties are all null, as a serializable enum implementing IFhirEnum.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FHIRSubstanceStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("active")
    ACTIVE("active", "Active", "The substance is considered for use or reference.", "http://hl7.org/fhir/substance-status"),
    @SerialName("inactive")
    INACTIVE("inactive", "Inactive", "The substance is considered for reference, but not for use.", "http://hl7.org/fhir/substance-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "The substance was entered in error.", "http://hl7.org/fhir/substance-status"),
    NULL(null, null, null, null);
}
