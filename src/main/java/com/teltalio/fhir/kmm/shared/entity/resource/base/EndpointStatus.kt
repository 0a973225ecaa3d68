/*
 * Defines the statuses an endpoint can hold as a serializable enum. Every named constant shares
 * one system URI and pairs a lowercase code with a display and a definition, while NULL stands for
 * no value, with all four properties null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names, not constant names, are the wire form: TEST is read and written as "test", and
 * ENTEREDINERROR as "entered-in-error".
 */
@Serializable
enum class EndpointStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("active")
    ACTIVE("active", "Active", "This endpoint is expected to be active and can be used.", "http://hl7.org/fhir/endpoint-status"),
    @SerialName("suspended")
    SUSPENDED("suspended", "Suspended", "This endpoint is temporarily unavailable.", "http://hl7.org/fhir/endpoint-status"),
    @SerialName("error")
    ERROR("error", "Error", "This endpoint has exceeded connectivity thresholds and is considered in an error state and should no longer be attempted to connect to until corrective action is taken.", "http://hl7.org/fhir/endpoint-status"),
    @SerialName("off")
    OFF("off", "Off", "This endpoint is no longer to be used.", "http://hl7.org/fhir/endpoint-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in error", "This instance should not have been part of this patient's medical record.", "http://hl7.org/fhir/endpoint-status"),
    @SerialName("test")
    TEST("test", "Test", "This endpoint is not intended for production usage.", "http://hl7.org/fhir/endpoint-status"),
    /**
     * Ordinals follow declaration order, from ACTIVE at 0 through TEST at 5 to NULL at 6.
     * Inserting a constant therefore shifts ordinals but leaves the serialized strings unchanged.
     */
    NULL(null, null, null, null);
}
