/*
 * Serializable enum that tells three integer kinds apart; renaming a constant changes its
 * serialized form.
 */
package com.teltalio.mio.parser.shared.model.multitype

import kotlinx.serialization.Serializable

@Serializable
enum class IntSubType {
    Int, PositiveInt, UnsignedInt
}
