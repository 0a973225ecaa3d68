/*
 * Serializable section listing upcoming appointments under a title, with an optional code.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.resource.MioAppointment

import kotlinx.serialization.Serializable

/**
 * Only code may be null; a section with no appointments still needs an empty list.
 */
@Serializable
class MioMrSectionAppointmentsNextAppointments(
        val title: String,
        val code: MioCodable?,
        val appointments: List<MioAppointment>
)
