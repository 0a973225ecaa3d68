/*
 * Carries one section as its title, a coding that may be null, and exactly one observation.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so the generated serializer treats all three as required
 * fields.
 */
@Serializable
class MioCmrUSectionBirthAnamneseBaseExcess(
    val title: String,
    val code: MioCoding?,
    val observation: MioObservation
)
