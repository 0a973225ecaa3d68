/*
 * Serializable appointments section: a title, its encounters, and an optional nested section of
 * upcoming appointments, which may be null.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioEncounter

import kotlinx.serialization.Serializable

@Serializable
class MioMrSectionAppointments(
        val title: String,
        val encounters: List<MioEncounter>,
        val sectionNextAppointments: MioMrSectionAppointmentsNextAppointments?
)
