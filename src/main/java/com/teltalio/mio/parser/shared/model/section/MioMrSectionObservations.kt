/*
 * Groups an observations section under one title with five subsections, each of which may be null.
 */
package com.teltalio.mio.parser.shared.model.section

import kotlinx.serialization.Serializable

/**
 * The generated serializer also covers each nested subsection type, so each of those must be
 * serializable too.
 */
@Serializable
class MioMrSectionObservations(

    val title: String,

    val sectionLaboratory: MioMrSectionObservationsLaboratory?,

    val sectionGravidogram: MioMrSectionObservationsGravidogram?,

    val sectionUltrasound: MioMrSectionObservationsUltrasound?,

    val sectionCardiotokography: MioMrSectionObservationsCardiotokography?,

    val sectionEpikrise: MioMrSectionObservationsEpikrise?

) {}
