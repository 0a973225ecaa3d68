/*
 * Immutable kotlinx-serializable record for one section: a title, a nullable coding, a nullable
 * empty-reason codable and a list of diagnostic reports.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates this class's serializer, so every property type needs a
 * serializer of its own.
 */
@Serializable
class MioCmrUSectionPercentileCurve(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val diagnosticReports : List<MioDiagnosticReport>
)
