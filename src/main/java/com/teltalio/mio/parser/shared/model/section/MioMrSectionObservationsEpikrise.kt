/*
 * Serializable data holder that groups an epikrise section's title with its pregnancy, birth,
 * childbed and second-observation subsections.
 */
package com.teltalio.mio.parser.shared.model.section

import kotlinx.serialization.Serializable

/**
 * Every subsection may be null, but the title may not.
 */
@Serializable
class MioMrSectionObservationsEpikrise(
    val title: String,
    val sectionPregnancy: MioMrSectionObservationsEpikrisePregnancy?,
    val sectionBirth: MioMrSectionObservationsEpikriseBirth?,
    val sectionChildbed: MioMrSectionObservationsEpikriseChildbed?,
    val sectionSecondObservation: MioMrSectionObservationsEpikriseSecondObservation?
)
