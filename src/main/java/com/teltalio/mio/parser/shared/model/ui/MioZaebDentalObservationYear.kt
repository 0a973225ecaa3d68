/*
 * One documented half-year part of a year, with its date.
 */
package com.teltalio.mio.parser.shared.model.ui

import kotlinx.datetime.LocalDateTime

data class MioZaebDentalObservationYear(
    val year: Int,
    val part: MioZaebDentalObservationYearPart,
    val date: LocalDateTime
)
