/*
 * Bundles a section title with its observations, diagnostic reports and care plans.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioCarePlan
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing.
 */
@Serializable
class MioCmrScreeningHip(
    val title: String,
    val observations: List<MioObservation>,
    val diagnosticReports: List<MioDiagnosticReport>,
    val carePlans: List<MioCarePlan>
)
