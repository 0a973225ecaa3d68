package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * Section of observations of standard laboratory tests.
 */
@Serializable
class MioMrSectionObservationsLaboratoryStandard(
    val title: String,
    val code: MioCodable?,
    val observations: List<MioObservation>
)
