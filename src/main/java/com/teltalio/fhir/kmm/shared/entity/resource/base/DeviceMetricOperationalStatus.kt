/*
 * Models the operational-status codes of a device metric as a serializable enum. Each constant
 * carries a code, display, definition and system URI through IFhirEnum, and NULL is a constant
 * that holds none of them.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceMetricOperationalStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("on")
    ON("on", "On", "The DeviceMetric is operating and will generate DeviceObservations.", "http://hl7.org/fhir/metric-operational-status"),
    @SerialName("off")
    OFF("off", "Off", "The DeviceMetric is not operating.", "http://hl7.org/fhir/metric-operational-status"),
    @SerialName("standby")
    STANDBY("standby", "Standby", "The DeviceMetric is operating, but will not generate any DeviceObservations.", "http://hl7.org/fhir/metric-operational-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered In Error", "The DeviceMetric was entered in error.", "http://hl7.org/fhir/metric-operational-status"),
    NULL(null, null, null, null);
}
