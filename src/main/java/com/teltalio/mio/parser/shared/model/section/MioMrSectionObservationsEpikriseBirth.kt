/*
 * Plain serializable data holder for one birth section, with its observations, clinical
 * impressions and an optional nested child section.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Code and sectionChild are nullable, so either may be missing after parsing.
 */
@Serializable
class MioMrSectionObservationsEpikriseBirth(
    val title: String,
    val code: MioCoding?,
    val observations: List<MioObservation>,
    val clinicalImpressions: List<MioClinicalImpression>,
    val sectionChild: MioMrSectionObservationsEpikriseBirthChild?
)
