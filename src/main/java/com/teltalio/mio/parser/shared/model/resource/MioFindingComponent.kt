package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A finding component whose item is resolved from its reference.
 * @property id the id of the component
 * @property code the code of the component
 * @property itemReference the reference to the finding mio
 * @property itemMulti the resolved finding mio as a multi resource
 * @property item the resolved finding mio
 * @see MioComponent
 */
@Serializable
class MioFindingComponent(
    val id: String?,
    val code: MioCodable?,
    val itemReference: MioReference,
): MioComponent() {
    /**
     * Excluded from serialization and filled in only by resolveReferences, so after
     * deserialization it stays null until references are resolved again.
     */
    @Transient
    var item: Mio? = null

    var itemMulti: MioMultiResource? = null

    override fun resolveReferences(mios: Map<String, Mio>) {
        item =
            if (itemReference.reference != null) {
                // The reference is read a second time after the null check, so the non-null
                // assertion only holds while nothing changes it in between.
                val reference = itemReference.reference!!
                val urn = reference.toUrn()
                // A missing URN and an entry of the wrong type both throw MioParsingException, so
                // a dangling reference fails the whole parse instead of leaving item null.
                if (mios.containsKey(urn))
                    if (mios[urn] is Mio)
                        mios[urn]
                    else
                        throw MioParsingException("Mio with URN '$urn' found in resource entry list, " +
                                "but is of type ${mios[urn]?.javaClass} " +
                                "instead of requested type ${Mio::class.java}")
                else
                    throw MioParsingException("Mio with URN '$urn', fullUrl '$reference', not found in resource entry list.")
            } else
                null
        // itemMulti is always derived from item, so a null reference resets both fields together.
        itemMulti = item.asMioMulti()
    }
}
