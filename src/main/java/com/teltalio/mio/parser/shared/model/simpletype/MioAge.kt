package com.teltalio.mio.parser.shared.model.simpletype

import kotlinx.serialization.Serializable

/**
 * An age: its number and the human-readable unit; either may be null.
 */
@Serializable
class MioAge(
    val value: Double?,
    val unit: String?,
)
