/*
 * Holds one section's parsed content for kotlinx serialization: a required title, an optional
 * code, empty reason and instruction, plus the section's observations and diagnostic reports.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * This is a plain class, not a data class, so instances compare by identity and have no generated
 * copy.
 */
@Serializable
class MioCmrUSectionObservations(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val observations: List<MioObservation>,
    val diagnosticReports: List<MioDiagnosticReport>,
    val instruction: String?,
)
