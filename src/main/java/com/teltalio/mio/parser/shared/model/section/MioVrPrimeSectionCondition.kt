/*
 * Holds a code, its conditions and an optional provenance as one serializable record.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.resource.MioCondition
import kotlinx.serialization.Serializable

/**
 * Only sectionProvenance here may be null.
 */
@Serializable
class MioVrPrimeSectionCondition(
    val code: MioCodable,
    val conditions: List<MioCondition>,
    val sectionProvenance: MioVrPrimeSectionProvenance?
)
