/*
 * Immutable serializable holder pairing a section title with one observation.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * The kotlinx plugin generates the serializer; of the three fields, only code accepts null.
 */
@Serializable
public class MioCmrUSectionBirthAnamnesePregnancyWeek(
    val title: String,
    val code: MioCoding?,
    val observation: MioObservation,
)
