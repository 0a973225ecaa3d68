/*
 * Pairs a code with a list of immunizations in one serializable record.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.resource.MioImmunization
import kotlinx.serialization.Serializable

/**
 * Nested once inside MioVrAddendumSectionRoot.
 */
@Serializable
class MioVrAddendumSectionRecordAddendum(
    val code: MioCodable,
    val immunizations: List<MioImmunization>
)
