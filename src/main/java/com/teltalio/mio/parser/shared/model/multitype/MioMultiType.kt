/*
 * Sealed serializable root of multi-type values; each subtype supplies nullable display text and
 * an extension list.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.mio.parser.shared.model.general.MioExtension
import kotlinx.serialization.Serializable

@Serializable
sealed class MioMultiType {
  abstract val valueAsString: String?
  abstract val mioExtension : List<MioExtension>
}
