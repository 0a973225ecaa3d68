/*
 * Wraps an already converted MioCoding as a serializable MIO primitive value. Its string form is
 * taken from the coding's own fields.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.general.MioExtension

import kotlinx.serialization.Serializable

@Serializable
class MioCodingType(
    override val value: MioCoding?,
    override val valueAsString: String?,
    override val mioExtension: List<MioExtension>
) : MioPrimitiveMultiType<MioCoding>() {
    companion object {
        /**
         * No extensions are carried over. A coding with a null display and a code gives that code
         * as valueAsString, and a null coding gives null.
         */
        fun init(value: MioCoding?) = MioCodingType(
            value = value,
            // Prefer the display text, fall back to the code
            valueAsString = value?.display ?: value?.code,
            mioExtension = listOf()
        )
    }
}
