// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// the months of the year, a serializable element of the MIO date descriptors.
package com.teltalio.common.datetime

import kotlinx.serialization.Serializable

@Serializable
enum class MyMonth {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER
}
