/*
 * Carries a section's title, a nullable coding and a single observation as read-only fields that
 * kotlinx can serialize.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Not a data class, so instances with the same field values are not equal.
 */
@Serializable
class MioCmrUSectionBirthAnamneseGender(
    val title: String,
    val code: MioCoding?,
    val observation: MioObservation
)
