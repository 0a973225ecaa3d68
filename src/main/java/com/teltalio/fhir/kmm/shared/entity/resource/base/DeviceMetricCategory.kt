/*
 * Classifies what a device metric's observations represent: measured values, a setting, calculated
 * values, or unspecified. Each constant supplies the code, display, definition and code system
 * required by IFhirEnum through exhaustive when expressions, so any new constant needs a branch in
 * all four before the class compiles. The @SerialName strings equal the codes, which keeps
 * serialized text consistent with what fromCode accepts.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class DeviceMetricCategory : IFhirEnum {
    @SerialName("measurement")
    MEASUREMENT,

    @SerialName("setting")
    SETTING,

    @SerialName("calculation")
    CALCULATION,

    @SerialName("unspecified")
    UNSPECIFIED,

    NULL;

    override val code: String? get() {
        return when (this) {
            MEASUREMENT -> "measurement"
            SETTING -> "setting"
            CALCULATION -> "calculation"
            UNSPECIFIED -> "unspecified"
            NULL -> null
        }
    }

    override val definition: String? get() {
        return when (this) {
            MEASUREMENT -> "DeviceObservations generated for this DeviceMetric are measured."
            SETTING -> "DeviceObservations generated for this DeviceMetric is a setting that will influence the behavior of the Device."
            CALCULATION -> "DeviceObservations generated for this DeviceMetric are calculated."
            UNSPECIFIED -> "The category of this DeviceMetric is unspecified."
            NULL -> null
        }
    }

    override val display: String? get() {
        return when (this) {
            MEASUREMENT -> "Measurement"
            SETTING -> "Setting"
            CALCULATION -> "Calculation"
            UNSPECIFIED -> "Unspecified"
            NULL -> null
        }
    }

    /**
     * All four real categories share one code-system URI; only NULL differs, returning null.
     */
    override val system: String? get() {
        return when (this) {
            MEASUREMENT -> "http://hl7.org/fhir/metric-category"
            SETTING -> "http://hl7.org/fhir/metric-category"
            CALCULATION -> "http://hl7.org/fhir/metric-category"
            UNSPECIFIED -> "http://hl7.org/fhir/metric-category"
            NULL -> null
        }
    }

    public companion object {
        /**
         * Checks are exact string matches, so "measurement" gives MEASUREMENT while "Measurement"
         * throws FhirParsingException. Null or "" returns Kotlin null, not the NULL constant.
         */
        public fun fromCode(codeString: String?): DeviceMetricCategory? {
            if (codeString == null || "" == codeString) return null
            if ("measurement" == codeString) return MEASUREMENT
            if ("setting" == codeString) return SETTING
            if ("calculation" == codeString) return CALCULATION
            if ("unspecified" == codeString) return UNSPECIFIED
            throw FhirParsingException("Unknown DeviceMetricCategory code '$codeString'")
        }
    }
}
