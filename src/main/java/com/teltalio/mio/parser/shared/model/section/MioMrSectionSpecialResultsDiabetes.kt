/*
 * Holds the nested diabetes subsection: a title, an optional code and its own observations,
 * serializable via kotlinx.serialization.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

@Serializable
class MioMrSectionSpecialResultsDiabetes(
    val title: String,
    val code: MioCodable?,
    val observations: List<MioObservation>
)
