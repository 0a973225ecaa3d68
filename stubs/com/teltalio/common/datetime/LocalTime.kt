// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// a time of day (hour, minute, second, nanosecond), the value of the FHIR and MIO time types.
package com.teltalio.common.datetime

import kotlinx.serialization.Serializable

@Serializable
data class LocalTime(val hour: Int, val minute: Int, val second: Int = 0, val nano: Int = 0) {
    init {
        require(hour in 0..23 && minute in 0..59 && second in 0..59 && nano in 0..999_999_999) {
            "Invalid time: $hour:$minute:$second.$nano"
        }
    }

    /** ISO form, e.g. "09:05:00" or "09:05:00.5". */
    override fun toString(): String =
        "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}:${second.toString().padStart(2, '0')}" +
            if (nano == 0) "" else "." + nano.toString().padStart(9, '0').trimEnd('0')
}
