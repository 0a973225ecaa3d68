package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioProvenance
import kotlinx.serialization.Serializable

/**
 * Section containing provenance observations.
 *
 * @property provenances The provided provenance observations as [MioProvenance].
 */
@Serializable
class MioVrPrimeSectionProvenance(
    val provenances: List<MioProvenance>
)
