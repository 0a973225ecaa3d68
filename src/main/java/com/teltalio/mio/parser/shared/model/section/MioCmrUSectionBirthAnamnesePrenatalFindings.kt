/*
 * Same shape as the pregnancy-week section: title, optional coding, one observation.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * All fields are read-only vals, so instances cannot change after construction.
 */
@Serializable
public class MioCmrUSectionBirthAnamnesePrenatalFindings(
    val title: String,
    val code: MioCoding?,
    val observation: MioObservation,
)
