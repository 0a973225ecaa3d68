/*
 * Holds a titled section's observations as plain, serializable data.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Both read-only properties form the serialized fields.
 */
@Serializable
class MioMrSectionAppointmentDetermination(
    val title: String,
    val observations: List<MioObservation>,
)
