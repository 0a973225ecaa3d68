/*
 * Bundles a section title with its diagnostic reports and service requests.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioServiceRequest
import kotlinx.serialization.Serializable

/**
 * This is a plain class, not a data class, so two instances are equal only by reference.
 */
@Serializable
class MioCmrScreeningNeonatalHearing(
    val title: String,
    val diagnosticReports: List<MioDiagnosticReport>,
    val serviceRequests: List<MioServiceRequest>
)
