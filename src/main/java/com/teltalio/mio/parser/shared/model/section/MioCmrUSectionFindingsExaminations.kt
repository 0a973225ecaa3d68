package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioMedicationStatement
import kotlinx.serialization.Serializable

/**
 * The examinations subsection of the findings section; it has no empty reason and holds only
 * medication statements, possibly none.
 */
@Serializable
class MioCmrUSectionFindingsExaminations(
    val title: String,
    val code: MioCoding?,
    val medicationStatements: List<MioMedicationStatement>
)
