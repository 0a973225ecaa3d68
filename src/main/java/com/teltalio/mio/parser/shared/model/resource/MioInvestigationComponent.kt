/*
 * Holds an investigation component whose item references are converted to URNs by
 * resolveReferences and looked up in a map of parsed resources. The matches fill items, and that
 * same list is converted into itemsMulti. Both lists stay empty until resolveReferences has run.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MioInvestigationComponent(
    val id: String?,
    val code: MioCodable?,
    val itemReferences: List<MioReference>,
) : MioComponent() {
    /**
     * Excluded from serialization; it is filled in again by resolveReferences.
     */
    @Transient
    var items: List<Mio> = emptyList()

    var itemsMulti: List<MioMultiResource> = emptyList()

    override fun resolveReferences(mios: Map<String, Mio>) {
        val resolvedItems = ArrayList<Mio>()
        itemReferences?.map { it.reference }?.forEach {
            // references without a value are skipped
            if (it != null) {
                val resolvedReference = it.toUrn()
                // Any URN missing from the map throws MioParsingException and stops the whole
                // resolution, so earlier matches are discarded.
                if (mios.containsKey(resolvedReference)) {
                    if (mios[resolvedReference] is Mio) {
                        resolvedItems.add(mios[resolvedReference] as Mio)
                    } else {
                        throw MioParsingException(
                            "Mio with URN '$resolvedReference' found in resource entry list, but is of type " +
                                    "${mios[resolvedReference]?.javaClass} instead of requested type " +
                                    "${Mio::class.java}"
                        )
                    }
                } else {
                    throw MioParsingException(
                        "Mio with URN '$resolvedReference'," +
                                " fullUrl '$it', not found in resource entry list."
                    )
                }
            }
        }
        // Assigned only after every reference has resolved. Items keep the order of
        // itemReferences, minus any null references.
        items = resolvedItems
        itemsMulti = items.asMioMulti()
    }
}
