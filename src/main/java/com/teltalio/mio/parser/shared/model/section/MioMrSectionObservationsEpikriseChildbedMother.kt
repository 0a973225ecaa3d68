/*
 * Holds a section's title with its observations and clinical impressions, like the child variant
 * but with no coding or patient list.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Both lists are non-null but may be empty.
 */
@Serializable
class MioMrSectionObservationsEpikriseChildbedMother(
    val title: String,
    val observations: List<MioObservation>,
    val clinicalImpressions: List<MioClinicalImpression>
)
