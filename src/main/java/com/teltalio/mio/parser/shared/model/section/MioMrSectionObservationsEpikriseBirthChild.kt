/*
 * Plain serializable data holder for the child part of a birth section, held by the parent
 * section's sectionChild.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import kotlinx.serialization.Serializable

/**
 * Patients may hold several entries or none; the Apgar subsection may be null.
 */
@Serializable
class MioMrSectionObservationsEpikriseBirthChild(
    val title: String,
    val patients: List<MioPatient>,
    val observations: List<MioObservation>,
    val clinicalImpressions: List<MioClinicalImpression>,
    val sectionApgarScore: MioMrSectionObservationsEpikriseBirthChildApgar?
)
