/*
 * Gives the three statuses of a medication, plus NULL, as a serializable enum that exposes code,
 * display, definition and system through IFhirEnum.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MedicationStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("active")
    ACTIVE("active", "Active", "The medication is available for use.", "http://hl7.org/fhir/CodeSystem/medication-status"),
    @SerialName("inactive")
    INACTIVE("inactive", "Inactive", "The medication is not available for use.", "http://hl7.org/fhir/CodeSystem/medication-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "The medication was entered in error.", "http://hl7.org/fhir/CodeSystem/medication-status"),
    NULL(null, null, null, null);
}
