/*
 * Resolves this component's condition reference against a map of parsed resources keyed by URN,
 * and stores the matching resource and its multi-resource view. resolveReferences needs the map to
 * hold every resource of the entry list. An unknown URN throws MioParsingException, and a
 * reference with no value sets condition to null.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable

/**
 * Mio sub component referencing a diagnosed condition.
 */
@Serializable
class MioDiagnosisComponent(
    val conditionReference: MioReference,
    val use: MioCodable?) : MioComponent() {

    var condition: Mio? = null
    var conditionMulti: MioMultiResource? = null

    override fun resolveReferences(mios: Map<String, Mio>) {
        val mio = conditionReference.reference?.let { reference ->
            val conditionUrn = reference.toUrn()
            // The lookup key is the URN built from the reference, so both the URN and the raw
            // reference go into the error message.
            if (!mios.containsKey(conditionUrn)) {
                throw MioParsingException("Mio with URN '$conditionUrn', fullUrl '$reference', not found in resource entry list.")
            }
            mios[conditionUrn] ?: throw MioParsingException(
                "Mio with URN '$conditionUrn' found in resource entry list, but is of type ${mios[conditionUrn]?.let { it::class }} instead of requested type ${Mio::class}")
        }
        condition = mio
        // Both fields come from the same resolved value, so each call sets them together.
        conditionMulti = mio.asMioMulti()
    }
}
