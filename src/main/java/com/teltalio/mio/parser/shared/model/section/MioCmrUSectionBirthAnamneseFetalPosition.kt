/*
 * Bundles a section title, an optional coding and one observation into a read-only value for
 * kotlinx serialization.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * A plain class, so two instances are equal only if they are the same object.
 */
@Serializable
class MioCmrUSectionBirthAnamneseFetalPosition(
    val title: String,
    val code: MioCoding?,
    val observation: MioObservation
)
