/*
 * Models the four specimen status codes, plus a NULL constant, as an IFhirEnum, pairing each code
 * with display text, a definition and its code-system URI. The @SerialName on each coded constant
 * equals its code, so the JSON string and the code property stay in step only if both are edited
 * together.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SpecimenStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("available")
    AVAILABLE("available", "Available", "The physical specimen is present and in good condition.", "http://hl7.org/fhir/specimen-status"),
    @SerialName("unavailable")
    UNAVAILABLE("unavailable", "Unavailable", "There is no physical specimen because it is either lost, destroyed or consumed.", "http://hl7.org/fhir/specimen-status"),
    @SerialName("unsatisfactory")
    UNSATISFACTORY("unsatisfactory", "Unsatisfactory", "The specimen cannot be used because of a quality issue such as a broken container, contamination, or too old.", "http://hl7.org/fhir/specimen-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "The specimen was entered in error and therefore nullified.", "http://hl7.org/fhir/specimen-status"),
    NULL(null, null, null, null);
}
