/*
 * Bundles a section title with only its diagnostic reports, and decoding needs both fields.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import kotlinx.serialization.Serializable

@Serializable
class MioCmrScreeningPercentileCurve(
    val title: String,
    val diagnosticReports: List<MioDiagnosticReport>
)
