/*
 * Carries one ultrasound screening section as a title plus the observations and diagnostic reports
 * it groups.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioObservation

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding needs all three fields.
 */
@Serializable
class MioMrSectionObservationsUltrasoundScreening1(
    val title: String,
    val observations: List<MioObservation>,
    val diagnosticReports: List<MioDiagnosticReport>,
)
