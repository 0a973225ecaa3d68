/*
 * Describes how a device metric is calibrated, and gives each constant the code, display text,
 * definition and code system that IFhirEnum requires. Each property is an exhaustive when
 * expression, so a new constant will not compile until it has a branch in all four. The
 * @SerialName strings equal the code values, so kotlinx.serialization writes the same text that
 * fromCode parses back.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class DeviceMetricCalibrationType : IFhirEnum {
    @SerialName("unspecified")
    UNSPECIFIED,

    @SerialName("offset")
    OFFSET,

    @SerialName("gain")
    GAIN,

    @SerialName("two-point")
    TWOPOINT,

    NULL;

    override val code: String? get() {
        return when (this) {
            UNSPECIFIED -> "unspecified"
            OFFSET -> "offset"
            GAIN -> "gain"
            TWOPOINT -> "two-point"
            NULL -> null
        }
    }

    override val definition: String? get() {
        return when (this) {
            UNSPECIFIED -> "Metric calibration method has not been identified."
            OFFSET -> "Offset metric calibration method."
            GAIN -> "Gain metric calibration method."
            TWOPOINT -> "Two-point metric calibration method."
            NULL -> null
        }
    }

    override val display: String? get() {
        return when (this) {
            UNSPECIFIED -> "Unspecified"
            OFFSET -> "Offset"
            GAIN -> "Gain"
            TWOPOINT -> "Two Point"
            NULL -> null
        }
    }

    override val system: String? get() {
        return when (this) {
            UNSPECIFIED -> "http://hl7.org/fhir/metric-calibration-type"
            OFFSET -> "http://hl7.org/fhir/metric-calibration-type"
            GAIN -> "http://hl7.org/fhir/metric-calibration-type"
            TWOPOINT -> "http://hl7.org/fhir/metric-calibration-type"
            NULL -> null
        }
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: "two-point" gives TWOPOINT, while "Two Point" or
         * "TWOPOINT" throws FhirParsingException. Null or empty input returns Kotlin null rather
         * than the NULL constant.
         */
        public fun fromCode(codeString: String?): DeviceMetricCalibrationType? {
            if (codeString == null || "" == codeString) return null
            if ("unspecified" == codeString) return UNSPECIFIED
            if ("offset" == codeString) return OFFSET
            if ("gain" == codeString) return GAIN
            if ("two-point" == codeString) return TWOPOINT
            throw FhirParsingException("Unknown DeviceMetricCalibrationType code '$codeString'")
        }
    }
}
