/*
 * Holds one section as a serializable value with read-only properties: the same title, coding and
 * empty-reason fields, plus lists of observations, diagnostic reports and care plans.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioCarePlan
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioObservation

import kotlinx.serialization.Serializable

/**
 * The list properties are non-nullable, so a section with no entries must carry empty lists rather
 * than nulls.
 */
@Serializable
class MioCmrUSectionHipJointDysplasia (
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val observations: List<MioObservation>,
    val diagnosticReports: List<MioDiagnosticReport>,
    val carePlans: List<MioCarePlan>
)
