/*
 * Enumerates the intents a service request can carry, one constant per code, each exposing code,
 * display, definition and system through IFhirEnum. Each @SerialName repeats the constant's code,
 * so decoding the JSON string "original-order" yields ORIGINALORDER, whose code is that same
 * string. Any other string fails to decode.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ServiceRequestIntent (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    /**
     * Declaration order sets the ordinals, from PROPOSAL at 0 to OPTION at 8, and so sets the
     * result of compareTo; reordering the constants changes both.
     */
    @SerialName("proposal")
    PROPOSAL("proposal", "Proposal", "The request is a suggestion made by someone/something that does not have an intention to ensure it occurs and without providing an authorization to act.", "http://hl7.org/fhir/request-intent"),
    @SerialName("plan")
    PLAN("plan", "Plan", "The request represents an intention to ensure something occurs without providing an authorization for others to act.", "http://hl7.org/fhir/request-intent"),
    @SerialName("directive")
    DIRECTIVE("directive", "Directive", "The request represents a legally binding instruction authored by a Patient or RelatedPerson.", "http://hl7.org/fhir/request-intent"),
    @SerialName("order")
    ORDER("order", "Order", "The request represents a request/demand and authorization for action by a Practitioner.", "http://hl7.org/fhir/request-intent"),
    @SerialName("original-order")
    ORIGINALORDER("original-order", "Original Order", "The request represents an original authorization for action.", "http://hl7.org/fhir/request-intent"),
    @SerialName("reflex-order")
    REFLEXORDER("reflex-order", "Reflex Order", "The request represents an automatically generated supplemental authorization for action based on a parent authorization together with initial results of the action taken against that parent authorization.", "http://hl7.org/fhir/request-intent"),
    @SerialName("filler-order")
    FILLERORDER("filler-order", "Filler Order", "The request represents the view of an authorization instantiated by a fulfilling system representing the details of the fulfiller's intention to act upon a submitted order.", "http://hl7.org/fhir/request-intent"),
    @SerialName("instance-order")
    INSTANCEORDER("instance-order", "Instance Order", "An order created in fulfillment of a broader order that represents the authorization for a single activity occurrence.", "http://hl7.org/fhir/request-intent"),
    @SerialName("option")
    OPTION("option", "Option", "The request represents a component or option for a RequestGroup that establishes timing, conditionality and/or other constraints among a set of requests.", "http://hl7.org/fhir/request-intent"),
    NULL(null, null, null, null);
}
