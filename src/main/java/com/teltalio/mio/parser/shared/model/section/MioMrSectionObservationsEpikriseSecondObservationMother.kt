/*
 * Holds a titled section and its list of observations; neither field is nullable or defaulted.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

@Serializable
class MioMrSectionObservationsEpikriseSecondObservationMother(
    val title: String,
    val observations: List<MioObservation>
)
