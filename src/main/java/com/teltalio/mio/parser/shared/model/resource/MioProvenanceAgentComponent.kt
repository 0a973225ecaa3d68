/*
 * Holds a provenance agent's roles and a reference to that agent, and resolves the reference into
 * the actual resource once all parsed resources are known. Until resolveReferences runs, who and
 * whoMulti stay null.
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
class MioProvenanceAgentComponent(
    val roles: List<MioCodable>?,
    val whoReference: MioReference?,
) : MioComponent() {
    /**
     * Excluded from serialization, so only whoMulti carries the resolved agent in serialized
     * output.
     */
    @Transient
    var who: Mio? = null

    var whoMulti: MioMultiResource? = null

    override fun resolveReferences(mios: Map<String, Mio>) {
        // A missing reference or a null reference string leaves both fields null instead of
        // throwing.
        val who: Mio? =  if (whoReference?.reference != null) {
            with(whoReference.reference!!) {
                val whoUrn = this.toUrn()
                // An unknown URN fails the whole parse rather than leaving the agent unset.
                if (!mios.containsKey(whoUrn)) {
                    throw MioParsingException("Mio with URN '$whoUrn', fullUrl '$this', " +
                            "not found in resource entry list.")
                }
                val found = mios[whoUrn]
                if (found !is Mio) {
                    throw MioParsingException("Mio with URN '$whoUrn' found in resource entry list, but is of type " +
                            "${found?.let { it::class }} instead of requested type ${Mio::class}")
                }
                found
            }
        } else null

        this.who = who
        this.whoMulti = who.asMioMulti()
    }
}
