/*
 * Wraps a coded concept as a multi-type primitive with no extensions, whose string form comes from
 * its first coding's display.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.parser.getExtensionValueGermanTranslation
import kotlinx.serialization.Serializable

@Serializable
class MioCodableConceptType(
    override val value: MioCodable?,
    override val valueAsString: String?,
    override val mioExtension: List<MioExtension>,
) : MioPrimitiveMultiType<MioCodable>() {
    companion object {
        /**
         * The first coding's German translation, read from its display extension, takes priority.
         * When that lookup returns null, the plain display of the same coding is used instead.
         */
        fun init(value: MioCodable?): MioCodableConceptType =
            MioCodableConceptType(
                value, value?.codings?.firstOrNull()?.displayExtension.getExtensionValueGermanTranslation()
                    ?: value?.codings?.firstOrNull()?.display,
                emptyList()
            )
    }
}
