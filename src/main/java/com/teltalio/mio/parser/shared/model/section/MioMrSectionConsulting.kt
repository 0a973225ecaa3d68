/*
 * Serializable consulting section that pairs a title with lists of procedures and observations.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.resource.MioProcedure

import kotlinx.serialization.Serializable

/**
 * Neither list is nullable, so a missing group must be given as an empty list.
 */
@Serializable
class MioMrSectionConsulting(
        val title: String,
        val procedures: List<MioProcedure>,
        val observations: List<MioObservation>
)
