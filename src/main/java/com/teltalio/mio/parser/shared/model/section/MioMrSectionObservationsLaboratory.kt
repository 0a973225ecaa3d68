package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

/**
 * MR Section : Observations (Laboratory / lab specific)
 */
@Serializable
class MioMrSectionObservationsLaboratory(
	val title: String,
    val observations: List<MioObservation>,
	val sectionLaboratoryMask: MioMrSectionObservationsLaboratoryMasked?,
	val sectionLaboratoryStandard: MioMrSectionObservationsLaboratoryStandard?,
)
