package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * MR Section : Observations (Laboratory / Masked observations set)
 */
@Serializable
class MioMrSectionObservationsLaboratoryMasked(
	val title: String,
	val code: MioCodable?,
	val observations: List<MioObservation>,
)
