package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RiskAssessmentStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("registered")
    REGISTERED("registered", "Registered", "The existence of the observation is registered, but there is no result yet available.", "http://hl7.org/fhir/observation-status"),
    @SerialName("preliminary")
    PRELIMINARY("preliminary", "Preliminary", "This is an initial or interim observation: data may be incomplete or unverified.", "http://hl7.org/fhir/observation-status"),
    @SerialName("final")
    FINAL("final", "Final", "The observation is complete and there are no further actions needed.", "http://hl7.org/fhir/observation-status"),
    @SerialName("amended")
    AMENDED("amended", "Amended", "Subsequent to being Final, the observation has been modified subsequent.", "http://hl7.org/fhir/observation-status"),
    @SerialName("corrected")
    CORRECTED("corrected", "Corrected", "Subsequent to being Final, the observation has been modified to correct an error in the test result.", "http://hl7.org/fhir/observation-status"),
    @SerialName("cancelled")
    CANCELLED("cancelled", "Cancelled", "The observation is unavailable because the measurement was not started or not completed.", "http://hl7.org/fhir/observation-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "The observation has been withdrawn following previous final release.", "http://hl7.org/fhir/observation-status"),
    @SerialName("unknown")
    UNKNOWN("unknown", "Unknown", "The authoring/source system does not know which of the status values currently applies for this observation.", "http://hl7.org/fhir/observation-status"),
    NULL(null, null, null, null);
}
