/*
 * Carries a second ultrasound screening section with the same shape as the first: a title,
 * observations and diagnostic reports.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioObservation

import kotlinx.serialization.Serializable

/**
 * Either list may be empty, but none of the three fields may be absent or null when decoded.
 */
@Serializable
class MioMrSectionObservationsUltrasoundScreening2(
    val title: String,
    val observations: List<MioObservation>,
    val diagnosticReports: List<MioDiagnosticReport>,
)
