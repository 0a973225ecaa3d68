package com.teltalio.mio.parser.shared.model.simpletype

import kotlinx.serialization.Serializable

/**
 * A measured amount: its number and the human-readable unit; either may be null.
 */
@Serializable
class MioQuantity(
    val value: Double?,
    val unit: String?,
)
