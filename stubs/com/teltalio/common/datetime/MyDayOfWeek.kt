// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// the days of the week, a serializable element of the MIO date descriptors.
package com.teltalio.common.datetime

import kotlinx.serialization.Serializable

@Serializable
enum class MyDayOfWeek {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
