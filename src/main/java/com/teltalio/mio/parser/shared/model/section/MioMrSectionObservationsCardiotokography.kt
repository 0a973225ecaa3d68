/*
 * Serializable data holder that pairs a section title with its cardiotokography observations, in
 * list order.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

@Serializable
class MioMrSectionObservationsCardiotokography(
    val title: String,
    val observations: List<MioObservation>
)
