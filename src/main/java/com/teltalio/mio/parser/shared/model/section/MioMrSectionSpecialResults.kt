/*
 * Groups a titled list of observations with an optional nested diabetes subsection, for kotlinx
 * serialization.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

@Serializable
class MioMrSectionSpecialResults(
    val title: String,
    val observations: List<MioObservation>,
    val sectionResultsDiabetes: MioMrSectionSpecialResultsDiabetes?
)
