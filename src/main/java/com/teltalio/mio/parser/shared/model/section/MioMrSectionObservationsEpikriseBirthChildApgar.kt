/*
 * Plain serializable holder for one section's title, its optional coding and its list of
 * observations.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Only code may be null; the title and the observation list are always present.
 */
@Serializable
class MioMrSectionObservationsEpikriseBirthChildApgar(
    val title: String,
    val code: MioCoding?,
    val observations: List<MioObservation>,
)
