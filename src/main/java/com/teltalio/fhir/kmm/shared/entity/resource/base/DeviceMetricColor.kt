/*
 * Display colours for a device metric. Each constant carries its code, display, definition and
 * system as constructor arguments, and kotlinx.serialization reads and writes it under a
 * SerialName equal to its code.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceMetricColor (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    /**
     * Every colour's definition follows one pattern, naming the colour after a dash, and all eight
     * colours share one system.
     */
    @SerialName("black")
    BLACK("black", "Black", "Color for representation - black.", "http://hl7.org/fhir/metric-color"),
    @SerialName("red")
    RED("red", "Red", "Color for representation - red.", "http://hl7.org/fhir/metric-color"),
    @SerialName("green")
    GREEN("green", "Green", "Color for representation - green.", "http://hl7.org/fhir/metric-color"),
    @SerialName("yellow")
    YELLOW("yellow", "Yellow", "Color for representation - yellow.", "http://hl7.org/fhir/metric-color"),
    @SerialName("blue")
    BLUE("blue", "Blue", "Color for representation - blue.", "http://hl7.org/fhir/metric-color"),
    @SerialName("magenta")
    MAGENTA("magenta", "Magenta", "Color for representation - magenta.", "http://hl7.org/fhir/metric-color"),
    @SerialName("cyan")
    CYAN("cyan", "Cyan", "Color for representation - cyan.", "http://hl7.org/fhir/metric-color"),
    @SerialName("white")
    WHITE("white", "White", "Color for representation - white.", "http://hl7.org/fhir/metric-color"),
    /**
     * NULL has all four values null and is serialized under its own name.
     */
    NULL(null, null, null, null);
}
