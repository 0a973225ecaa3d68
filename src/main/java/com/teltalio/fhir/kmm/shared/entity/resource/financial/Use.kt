/*
 * Enumerates how a claim is meant to be used, as IFhirEnum constants each carrying code, display,
 * definition and code-system URI. Decoding reads a JSON string through the matching @SerialName,
 * and a string that matches none fails.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Use (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("claim")
    CLAIM("claim", "Claim", "The treatment is complete and this represents a Claim for the services.", "http://hl7.org/fhir/claim-use"),
    @SerialName("preauthorization")
    PREAUTHORIZATION("preauthorization", "Preauthorization", "The treatment is proposed and this represents a Pre-authorization for the services.", "http://hl7.org/fhir/claim-use"),
    @SerialName("predetermination")
    PREDETERMINATION("predetermination", "Predetermination", "The treatment is proposed and this represents a Pre-determination for the services.", "http://hl7.org/fhir/claim-use"),
    NULL(null, null, null, null);
}
