package com.teltalio.mio.parser.shared.model.simpletype

import kotlinx.serialization.Serializable

/**
 * A ratio of two quantities; a missing numerator or denominator stays null.
 */
@Serializable
class MioRatio(
    val numerator: MioQuantity?,
    val denominator: MioQuantity?,
)
