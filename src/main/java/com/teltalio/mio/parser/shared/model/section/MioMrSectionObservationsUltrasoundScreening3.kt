/*
 * Serializable data holder that pairs a section title with its lists of observation and diagnostic
 * report resources, with no logic.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

@Serializable
class MioMrSectionObservationsUltrasoundScreening3(
    val title: String,
    val observations: List<MioObservation>,
    val diagnosticReports: List<MioDiagnosticReport>,
)
