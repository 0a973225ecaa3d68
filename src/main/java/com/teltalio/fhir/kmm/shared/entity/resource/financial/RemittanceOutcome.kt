/*
 * Gives the outcome codes of claim processing as IFhirEnum constants holding code, display,
 * definition and system URI, with each JSON string bound to its constant by a matching
 * @SerialName.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemittanceOutcome (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("queued")
    QUEUED("queued", "Queued", "The Claim/Pre-authorization/Pre-determination has been received but processing has not begun.", "http://hl7.org/fhir/remittance-outcome"),
    @SerialName("complete")
    COMPLETE("complete", "Processing Complete", "The processing has completed without errors", "http://hl7.org/fhir/remittance-outcome"),
    @SerialName("error")
    ERROR("error", "Error", "One or more errors have been detected in the Claim", "http://hl7.org/fhir/remittance-outcome"),
    @SerialName("partial")
    PARTIAL("partial", "Partial Processing", "No errors have been detected in the Claim and some of the adjudication has been performed.", "http://hl7.org/fhir/remittance-outcome"),
    NULL(null, null, null, null);
}
