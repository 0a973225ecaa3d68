/*
 * Calibration states of a device metric. Each constant carries code, display, definition and
 * system as constructor arguments and is serialized under a SerialName equal to its code.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceMetricCalibrationState (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("not-calibrated")
    NOTCALIBRATED("not-calibrated", "Not Calibrated", "The metric has not been calibrated.", "http://hl7.org/fhir/metric-calibration-state"),
    @SerialName("calibration-required")
    CALIBRATIONREQUIRED("calibration-required", "Calibration Required", "The metric needs to be calibrated.", "http://hl7.org/fhir/metric-calibration-state"),
    @SerialName("calibrated")
    CALIBRATED("calibrated", "Calibrated", "The metric has been calibrated.", "http://hl7.org/fhir/metric-calibration-state"),
    /**
     * UNSPECIFIED is a real state with its own code, unlike NULL, whose four values are all null.
     */
    @SerialName("unspecified")
    UNSPECIFIED("unspecified", "Unspecified", "The state of calibration of this metric is unspecified.", "http://hl7.org/fhir/metric-calibration-state"),
    /**
     * Lacking a SerialName, it is serialized as NULL.
     */
    NULL(null, null, null, null);
}
