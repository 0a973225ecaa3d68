/*
 * Holds one section as a serializable value with read-only properties: a title, an optional
 * coding, an optional empty reason, and lists of diagnostic reports and service requests.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioServiceRequest

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds the serializer from these constructor properties, so renaming one
 * changes its encoded field name.
 */
@Serializable
class MioCmrUSectionHearScreening (
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val diagnosticReports: List<MioDiagnosticReport>,
    val serviceRequests: List<MioServiceRequest>
)
