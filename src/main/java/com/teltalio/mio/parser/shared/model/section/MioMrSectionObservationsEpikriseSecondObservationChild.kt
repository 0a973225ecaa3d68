/*
 * Holds a titled section with an optional coding, a list of observations and a list of patient
 * resources, all set once through the constructor.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import kotlinx.serialization.Serializable

/**
 * Only code may be null, for a section without a coding; the lists have no defaults, so
 * kotlinx.serialization expects them in encoded data.
 */
@Serializable
class MioMrSectionObservationsEpikriseSecondObservationChild(
    val title: String,
    val code: MioCoding?,
    val observations: List<MioObservation>,
    val patientChilds: List<MioPatient>
)
