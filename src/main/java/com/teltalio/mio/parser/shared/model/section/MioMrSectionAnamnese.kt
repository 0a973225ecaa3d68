/*
 * Holds a titled section's observations and clinical impressions as plain data.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * A serializer is generated from the three constructor properties.
 */
@Serializable
class MioMrSectionAnamnese(
    val title: String,
    val observations: List<MioObservation>,
    val clinicalImpressions: List<MioClinicalImpression>,
)
