package com.teltalio.mio.parser.shared.model.simpletype

import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import kotlinx.serialization.Serializable

/**
 * Amount of medication per dose and per time; both are choice types and may be null.
 */
@Serializable
class MioDosageAndRate(
    val dose: MioMultiType?,
    val rate: MioMultiType?,
)
