/*
 * Models a serializable extension entry with an optional url, a multi-type value and nested child
 * extensions. Callers run resolveReferences after parsing, passing a URN-keyed map. It swaps a
 * MioReference value for the matching Mio, recurses into children, then derives valueTargetMulti.
 */
package com.teltalio.mio.parser.shared.model.general

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioMultiTypeContainer
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.resource.Mio
import com.teltalio.mio.parser.shared.model.resource.MioMultiResource
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.asMultiTypeContainer
import com.teltalio.mio.parser.shared.parser.toUrn

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MioExtension(
    val url: String? = null,
    val value: MioMultiType? = null,
    val extension: List<MioExtension> = emptyList(),
) {
    /**
     * Excluded from serialization; set only by resolveReferences when value is a MioReference.
     */
    @Transient
    var valueTarget: Mio? = null

    var valueTargetMulti: MioMultiResource? = null

    // Multi-Type-Container aus value
    val valueMulti: MioMultiTypeContainer? = value.asMultiTypeContainer()

    // Löst die Referenz in value über die URN auf und setzt valueTarget, rekursiv für alle Extensions
    fun resolveReferences(mios: Map<String, Mio>) {
        val vTarget = value
        if (vTarget is MioReference) {
            // A reference with a null address clears the target instead of failing.
            valueTarget = if (vTarget.reference != null) {
                val fullUrl = vTarget.reference
                val urn = fullUrl.toUrn()
                // A URN missing from the map throws a MioParsingException, so later extensions
                // stay unresolved.
                if (!mios.containsKey(urn)) {
                    throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
                }
                if (mios[urn] !is Mio) {
                    throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]?.let { it::class }} instead of requested type ${Mio::class}")
                }
                mios[urn] as Mio
            } else {
                null
            }
        }

        extension.forEach {
            it.resolveReferences(mios)
        }

        // Runs after recursion even when value is no reference, so it reflects whatever
        // valueTarget currently holds.
        valueTargetMulti = valueTarget.asMioMulti()
    }
}
