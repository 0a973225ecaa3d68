/*
 * Holds a section's title, an optional coding and the one observation it wraps, ready for
 * serialization.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * The constructor takes every property without defaults, so callers must pass all three values.
 */
@Serializable
class MioCmrUSectionBirthAnamneseBirthDate(
    val title: String,
    val code: MioCoding?,
    val observation: MioObservation
)
