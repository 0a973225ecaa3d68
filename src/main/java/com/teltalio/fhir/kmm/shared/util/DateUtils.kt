/*
 * Formats kotlinx dates and date-times, plus a local time type, into zero-padded strings by hand
 * rather than with a formatter. Each function returns an empty string for null input. The year is
 * padded to four digits and every other field to two.
 */
package com.teltalio.fhir.kmm.shared.util

import com.teltalio.common.datetime.LocalTime
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

class DateUtils {

    companion object {

        /**
         * Converts a [LocalDateTime] to string.
         * Result is in format "yyyy-MM-dd'T'HH:mm".
         */
        fun localDateTimeToString(dateTime: LocalDateTime?): String =
            dateTime?.let {
                "${it.year.toString().padStart(4, '0')}-" +
                    "${it.monthNumber.toString().padStart(2, '0')}-" +
                    "${it.dayOfMonth.toString().padStart(2, '0')}T" +
                    "${it.hour.toString().padStart(2, '0')}:" +
                    it.minute.toString().padStart(2, '0')
            } ?: ""

        /**
         * Returns yyyy-MM-dd. For example, year 987, month 3 and day 7 give "0987-03-07". padStart
         * only pads, so a five-digit year is kept whole.
         */
        fun localDateToString(date: LocalDate?): String =
            date?.let {
                "${it.year.toString().padStart(4, '0')}-" +
                    "${it.monthNumber.toString().padStart(2, '0')}-" +
                    it.dayOfMonth.toString().padStart(2, '0')
            } ?: ""

        /**
         * Joins hour, minute and second with hyphens. For example, 9, 5 and 0 give "09-05-00".
         */
        fun localTimeToString(date: LocalTime?): String =
            date?.let {
                "${it.hour.toString().padStart(2, '0')}-" +
                    "${it.minute.toString().padStart(2, '0')}-" +
                    it.second.toString().padStart(2, '0')
            } ?: ""

    }
}
