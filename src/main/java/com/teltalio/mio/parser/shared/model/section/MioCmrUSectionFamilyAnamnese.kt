/*
 * Plain serializable holder for one section: a title, an optional coding and empty reason, a list
 * of observations, and optional instruction and note text.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer here, so each property type, including MioCoding,
 * MioCodable and MioObservation, needs a serializer of its own.
 */
@Serializable
class MioCmrUSectionFamilyAnamnese(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val observations: List<MioObservation>,
    val instruction: String?,
    val note: String?
)
