package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Represents the Social Anamnese section, containing
 * observations, an optional instruction and an optional note.
 *
 * @property title A human-readable title of the section.
 * @property code A standardized code for this section.
 * @property emptyReason The reason the section could be empty.
 * @property observations The observations in the section.
 * @property instruction Special instructions for the processing or display of the section.
 * @property note A human-readable note for the section.
 */
@Serializable
class MioCmrUSectionSocialAnamnese(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val observations: List<MioObservation>,
    val instruction: String?,
    val note: String?
)
