package com.teltalio.mio.parser.shared.model.ui

/**
 * Half-year parts of a year used for dental observations.
 */
enum class MioZaebDentalObservationYearPart {
    /**
     * Q1Q2 covers the first two quarters of the year and Q3Q4 the last two.
     */
    Q1Q2,
    Q3Q4
}
