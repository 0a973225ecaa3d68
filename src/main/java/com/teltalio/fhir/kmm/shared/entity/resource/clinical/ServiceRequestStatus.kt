package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ServiceRequestStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("draft")
    DRAFT("draft", "Draft", "The request has been created but is not yet complete or ready for action.", "http://hl7.org/fhir/request-status"),
    @SerialName("active")
    ACTIVE("active", "Active", "The request is in force and ready to be acted upon.", "http://hl7.org/fhir/request-status"),
    @SerialName("on-hold")
    ONHOLD("on-hold", "On Hold", "The request (and any implicit authorization to act) has been temporarily withdrawn but is expected to resume in the future.", "http://hl7.org/fhir/request-status"),
    @SerialName("revoked")
    REVOKED("revoked", "Revoked", "The request (and any implicit authorization to act) has been terminated prior to the known full completion of the intended actions. No further activity should occur.", "http://hl7.org/fhir/request-status"),
    @SerialName("completed")
    COMPLETED("completed", "Completed", "The activity described by the request has been fully performed. No further activity will occur.", "http://hl7.org/fhir/request-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "This request should never have existed and should be considered 'void'.", "http://hl7.org/fhir/request-status"),
    @SerialName("unknown")
    UNKNOWN("unknown", "Unknown", "The authoring/source system does not know which of the status values currently applies for this request.", "http://hl7.org/fhir/request-status"),
    NULL(null, null, null, null);
}
