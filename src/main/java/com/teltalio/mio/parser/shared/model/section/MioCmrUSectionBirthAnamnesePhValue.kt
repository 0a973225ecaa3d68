/*
 * Stores a section title, an optional coding and exactly one observation as a serializable value.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Of the three fields, only code may be null; title and observation are always required.
 */
@Serializable
class MioCmrUSectionBirthAnamnesePhValue(
    val title: String,
    val code: MioCoding?,
    val observation: MioObservation
)
