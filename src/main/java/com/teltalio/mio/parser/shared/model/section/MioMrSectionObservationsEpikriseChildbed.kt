/*
 * Serializable holder for one section's title, its clinical impressions and optional child and
 * mother subsections.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import kotlinx.serialization.Serializable

/**
 * Either subsection may be null, unlike the impression list.
 */
@Serializable
class MioMrSectionObservationsEpikriseChildbed(
    val title: String,
    val clinicalImpressions: List<MioClinicalImpression>,
    val sectionChild: MioMrSectionObservationsEpikriseChildbedChild?,
    val sectionMother: MioMrSectionObservationsEpikriseChildbedMother?
)
