/*
 * Adds a typed nullable value to the multi-type base; MioPeriodType sets T to MioPeriod.
 */
package com.teltalio.mio.parser.shared.model.multitype

import kotlinx.serialization.Serializable

@Serializable
sealed class MioPrimitiveMultiType<T> : MioMultiType() {
  abstract val value: T?
}
