/*
 * Lists the intent codes of a care plan as a serializable enum whose constants expose code,
 * display, definition and system via IFhirEnum. All named constants share the request-intent
 * system URI.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CarePlanIntent (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("proposal")
    PROPOSAL("proposal", "Proposal", "The request is a suggestion made by someone/something that does not have an intention to ensure it occurs and without providing an authorization to act.", "http://hl7.org/fhir/request-intent"),
    @SerialName("plan")
    PLAN("plan", "Plan", "The request represents an intention to ensure something occurs without providing an authorization for others to act.", "http://hl7.org/fhir/request-intent"),
    @SerialName("order")
    ORDER("order", "Order", "The request represents a request/demand and authorization for action by a Requester.", "http://hl7.org/fhir/request-intent"),
    @SerialName("option")
    OPTION("option", "Option", "The request represents a component or option for a RequestGroup that establishes timing, conditionality and/or other constraints among a set of requests.", "http://hl7.org/fhir/request-intent"),
    /**
     * NULL carries only nulls and serializes as its constant name.
     */
    NULL(null, null, null, null);
}
