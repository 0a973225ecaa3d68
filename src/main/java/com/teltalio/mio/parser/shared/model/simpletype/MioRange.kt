package com.teltalio.mio.parser.shared.model.simpletype

import kotlinx.serialization.Serializable

/**
 * A range between two quantities; a missing bound stays null.
 */
@Serializable
class MioRange(
    val low: MioQuantity?,
    val high: MioQuantity?,
)
