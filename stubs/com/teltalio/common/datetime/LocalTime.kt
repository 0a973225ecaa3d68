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
}
