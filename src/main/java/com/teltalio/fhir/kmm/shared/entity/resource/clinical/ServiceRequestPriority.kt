package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ServiceRequestPriority (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("routine")
    ROUTINE("routine", "Routine", "The request has normal priority.", "http://hl7.org/fhir/request-priority"),
    @SerialName("urgent")
    URGENT("urgent", "Urgent", "The request should be actioned promptly - higher priority than routine.", "http://hl7.org/fhir/request-priority"),
    @SerialName("asap")
    ASAP("asap", "ASAP", "The request should be actioned as soon as possible - higher priority than urgent.", "http://hl7.org/fhir/request-priority"),
    @SerialName("stat")
    STAT("stat", "STAT", "The request should be actioned immediately - highest possible priority. E.g. an emergency.", "http://hl7.org/fhir/request-priority"),
    NULL(null, null, null, null);
}
