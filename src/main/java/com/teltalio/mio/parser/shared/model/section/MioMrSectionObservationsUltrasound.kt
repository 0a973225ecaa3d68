package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Section of ultrasound observations.
 */
@Serializable
class MioMrSectionObservationsUltrasound(
    val title: String,
    val observations: List<MioObservation>,
    val sectionScreening1: MioMrSectionObservationsUltrasoundScreening1?,
    val sectionScreening2: MioMrSectionObservationsUltrasoundScreening2?,
    val sectionScreening3: MioMrSectionObservationsUltrasoundScreening3?,
    val sectionAdditional: MioMrSectionObservationsUltrasoundAdditional?
)
