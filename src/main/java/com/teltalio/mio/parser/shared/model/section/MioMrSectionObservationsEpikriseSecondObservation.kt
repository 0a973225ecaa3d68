/*
 * Holds a section title, its clinical impressions, and optional child and mother subsections,
 * either of which may be null.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import kotlinx.serialization.Serializable

/**
 * Nested subsection types need their own serializers.
 */
@Serializable
class MioMrSectionObservationsEpikriseSecondObservation(
    val title: String,
    val clinicalImpressions: List<MioClinicalImpression>,
    val sectionChild: MioMrSectionObservationsEpikriseSecondObservationChild?,
    val sectionMother: MioMrSectionObservationsEpikriseSecondObservationMother?,
)
