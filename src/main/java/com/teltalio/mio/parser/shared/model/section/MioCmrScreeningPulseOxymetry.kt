/*
 * Serializable section record pairing a title with the screening's diagnostic reports and service
 * requests.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioServiceRequest
import kotlinx.serialization.Serializable

/**
 * The constructor applies no checks, so either list may be empty.
 */
@Serializable
class MioCmrScreeningPulseOxymetry(
    val title: String,
    val diagnosticReports: List<MioDiagnosticReport>,
    val serviceRequests: List<MioServiceRequest>
)
