package com.teltalio.mio.parser.shared.model.simpletype

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.NarrativeStatus
import com.teltalio.mio.parser.shared.model.general.MioEnum
import kotlinx.serialization.Serializable

/**
 * The human-readable narrative of a resource: its XHTML div as text and its status.
 */
@Serializable
class MioNarrative(
    val div: String?,
    val status: MioEnum<NarrativeStatus>,
)
