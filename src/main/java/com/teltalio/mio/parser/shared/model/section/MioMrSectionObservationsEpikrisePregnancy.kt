/*
 * Groups a section title with its observations and clinical impressions in one serializable value.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Property names become the encoded keys by default.
 */
@Serializable
class MioMrSectionObservationsEpikrisePregnancy(
    val title: String,
    val observations: List<MioObservation>,
    val clinicalImpressions: List<MioClinicalImpression>,
)
