/*
 * Immutable kotlinx-serializable section record with a title, a nullable coding and empty-reason
 * codable, a non-null list of observations and an optional instruction text.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * No logic here: the plugin-generated serializer fills and writes these five properties as
 * declared.
 */
@Serializable
class MioCmrUSectionPregnancyAnamnese(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val observations: List<MioObservation>,
    val instruction: String?
)
