/*
 * Holds a performer entry whose actor is given only as a reference until resolveReferences runs.
 * That method turns the reference URL into a URN, looks it up in the map of parsed entries, sets
 * actor and then derives actorMulti from it.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MioPerformerComponent(
    val id: String?,
    val actorReference: MioReference
) : MioComponent() {

    /**
     * Excluded from serialization; set only by resolveReferences.
     */
    @Transient
    var actor: Mio? = null

    var actorMulti: MioMultiResource? = null

    override fun resolveReferences(mios: Map<String, Mio>) {
        actor = if (actorReference.reference != null) {
            val fullUrl = actorReference.reference!!
            val expectedClass = Mio::class.java
            val urn = fullUrl.toUrn()
            when {
                // An unknown URN throws rather than leaving actor null.
                !mios.containsKey(urn) -> throw MioParsingException(
                    "Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list."
                )
                mios[urn] !is Mio -> throw MioParsingException(
                    "Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]?.javaClass} instead of requested type $expectedClass"
                )
                else -> mios[urn] as Mio
            }
        } else {
            null
        }

        // Runs on both branches, so actorMulti follows actor.
        actorMulti = actor.asMioMulti()
    }
}
