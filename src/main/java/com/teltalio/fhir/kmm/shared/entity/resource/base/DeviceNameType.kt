/*
 * Enumerates the kinds of name a device record can carry, as a serializable enum. Each constant's
 * code matches its @SerialName, all constants share one system URI, and NULL supplies null for
 * every property.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceNameType (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("udi-label-name")
    UDILABELNAME("udi-label-name", "UDI Label name", "UDI Label name.", "http://hl7.org/fhir/device-nametype"),
    @SerialName("user-friendly-name")
    USERFRIENDLYNAME("user-friendly-name", "User Friendly name", "User Friendly name.", "http://hl7.org/fhir/device-nametype"),
    @SerialName("patient-reported-name")
    PATIENTREPORTEDNAME("patient-reported-name", "Patient Reported name", "Patient Reported name.", "http://hl7.org/fhir/device-nametype"),
    @SerialName("manufacturer-name")
    MANUFACTURERNAME("manufacturer-name", "Manufacturer name", "Manufacturer name.", "http://hl7.org/fhir/device-nametype"),
    @SerialName("model-name")
    MODELNAME("model-name", "Model name", "Model name.", "http://hl7.org/fhir/device-nametype"),
    @SerialName("other")
    OTHER("other", "other", "other.", "http://hl7.org/fhir/device-nametype"),
    /**
     * NULL is declared last, so it has the highest ordinal; its code, display, definition and
     * system are all null.
     */
    NULL(null, null, null, null);
}
