/*
 * Serializable enum that tells two date kinds apart; kotlinx serialization writes each constant by
 * its name.
 */
package com.teltalio.mio.parser.shared.model.multitype

import kotlinx.serialization.Serializable

@Serializable
enum class DateSubType {
    DateTime, Instant
}
