/*
 * Carries one section's parsed content: a required title and observation list, with coding, empty
 * reason, instruction and note nullable.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * A plain class rather than a data class, so instances compare by reference.
 */
@Serializable
class MioCmrUSectionChildAnamnese(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,

    val observations: List<MioObservation>,

    val instruction: String?,

    val note: String?
)
