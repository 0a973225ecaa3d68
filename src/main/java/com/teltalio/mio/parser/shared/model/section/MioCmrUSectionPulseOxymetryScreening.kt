package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioServiceRequest
import kotlinx.serialization.Serializable

/**
 * Represents the Pulse Oxymetry Screening section, containing
 * diagnostic reports and service requests.
 *
 * @property title A human-readable title of the section.
 * @property code A standardized code for this section.
 * @property emptyReason The reason the section could be empty.
 * @property diagnosticReports The diagnostic reports in the section.
 * @property serviceRequests The service requests in the section.
 */
@Serializable
class MioCmrUSectionPulseOxymetryScreening(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val diagnosticReports: List<MioDiagnosticReport>,
    val serviceRequests: List<MioServiceRequest>
)
