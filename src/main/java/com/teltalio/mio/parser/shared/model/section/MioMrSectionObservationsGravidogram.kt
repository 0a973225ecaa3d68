/*
 * Holds a titled section that pairs a list of observations with a list of clinical impressions.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * All three fields lack defaults and nullability, so decoding requires each one present.
 */
@Serializable
class MioMrSectionObservationsGravidogram(
    val title: String,
    val observations: List<MioObservation>,
    val clinicalImpressions: List<MioClinicalImpression>
)
