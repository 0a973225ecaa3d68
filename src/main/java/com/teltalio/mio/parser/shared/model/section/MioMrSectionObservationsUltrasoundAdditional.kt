package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.resource.MioObservation

import kotlinx.serialization.Serializable

/**
 * Дополнительные параметры
 */
@Serializable
class MioMrSectionObservationsUltrasoundAdditional(
    val title: String,
    val code: MioCodable?,
    val observations: List<MioObservation>,
)
