/*
 * Groups one section's title, its nullable coding and a single observation into a serializable
 * value.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Lacking defaults, every property here must be supplied when building or decoding the section.
 */
@Serializable
class MioCmrUSectionBirthAnamneseBirthMode(
    val title: String,
    val code: MioCoding?,
    val observation: MioObservation
)
