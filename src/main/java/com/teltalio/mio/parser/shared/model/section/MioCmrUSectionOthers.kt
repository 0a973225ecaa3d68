/*
 * Holds a section's title, its optional code and empty reason, and its medication statements for
 * kotlinx serialization.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioMedicationStatement
import kotlinx.serialization.Serializable

/**
 * The statement list is non-null, so a section with no statements must pass an empty list rather
 * than null.
 */
@Serializable
class MioCmrUSectionOthers(
    val title: String,
    val code: MioCoding?,
    val medicationStatements: List<MioMedicationStatement>,
    val emptyReason: MioCodable?,
)
