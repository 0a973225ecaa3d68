package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioAppointment
import com.teltalio.mio.parser.shared.model.resource.MioCarePlan
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.resource.MioServiceRequest
import kotlinx.serialization.Serializable

/**
 * Represents the findings section of a U examination, with its entries split by type and the
 * optional examinations subsection.
 *
 * @property title A human-readable title of the section.
 * @property code A standardized code for this section.
 * @property emptyReason The reason the section could be empty.
 * @property observations The observations in the section.
 * @property diagnosticReports The diagnostic reports in the section.
 * @property carePlans The care plans in the section.
 * @property appointments The appointments in the section.
 * @property serviceRequests The service requests in the section.
 * @property sectionExaminations The examinations subsection, null when absent.
 * @property note A human-readable note for the section.
 */
@Serializable
class MioCmrUSectionFindings(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val observations: List<MioObservation>,
    val diagnosticReports: List<MioDiagnosticReport>,
    val carePlans: List<MioCarePlan>,
    val appointments: List<MioAppointment>,
    val serviceRequests: List<MioServiceRequest>,
    val sectionExaminations: MioCmrUSectionFindingsExaminations?,
    val note: String?
)
