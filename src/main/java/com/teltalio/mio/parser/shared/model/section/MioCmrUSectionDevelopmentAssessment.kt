/*
 * Holds one section as a kotlinx-serializable value: a required title, a list of observations that
 * may be empty, and nullable coding, empty reason, instruction and note.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

@Serializable
class MioCmrUSectionDevelopmentAssessment(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val observations: List<MioObservation>,
    val instruction: String?,
    val note: String?,
)
