/*
 * Days of the week whose code, display, definition and system are supplied through the
 * constructor; kotlinx.serialization reads and writes each day under a SerialName equal to its
 * code.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DaysOfWeek (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    /**
     * Declared Monday first, so MON.ordinal is 0, SUN.ordinal is 6 and NULL's is 7.
     */
    @SerialName("mon")
    MON("mon", "Monday", "Monday.", "http://hl7.org/fhir/days-of-week"),
    @SerialName("tue")
    TUE("tue", "Tuesday", "Tuesday.", "http://hl7.org/fhir/days-of-week"),
    @SerialName("wed")
    WED("wed", "Wednesday", "Wednesday.", "http://hl7.org/fhir/days-of-week"),
    @SerialName("thu")
    THU("thu", "Thursday", "Thursday.", "http://hl7.org/fhir/days-of-week"),
    @SerialName("fri")
    FRI("fri", "Friday", "Friday.", "http://hl7.org/fhir/days-of-week"),
    @SerialName("sat")
    SAT("sat", "Saturday", "Saturday.", "http://hl7.org/fhir/days-of-week"),
    @SerialName("sun")
    SUN("sun", "Sunday", "Sunday.", "http://hl7.org/fhir/days-of-week"),
    /**
     * Serialized under its own name, NULL, with all four values null.
     */
    NULL(null, null, null, null);
}
