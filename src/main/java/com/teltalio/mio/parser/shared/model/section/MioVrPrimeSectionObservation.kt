package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Section containing Prime related observations.
 *
 * @property code The section code.
 * @property observations The provided [MioObservation]s.
 */
@Serializable
class MioVrPrimeSectionObservation(
    val code: MioCodable,
    val observations: List<MioObservation>
)
