/*
 * Resolves a participant's individual reference against a map of parsed resources keyed by URN,
 * and stores the result as a practitioner. This class does not extend MioComponent, and it accepts
 * only a MioPractitioner. A resource of any other type throws MioParsingException.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable

/**
 * Mio sub component referencing a participating practitioner.
 */
@Serializable
class MioEncounterParticipantComponent(
    val individualReference: MioReference,
    val type: List<MioCodable>) {

    var individual: MioPractitioner? = null

    fun resolveReferences(mios: Map<String, Mio>) {
        // When the reference has no value, the let block is skipped and individual becomes null
        // rather than throwing.
        individual = individualReference.reference?.let { reference ->
            val individualUrn = reference.toUrn()
            if (!mios.containsKey(individualUrn)) {
                throw MioParsingException("Mio with URN '$individualUrn', fullUrl '$reference', not found in resource entry list.")
            }
            // For a resource that is not a practitioner, as? gives null and the type-mismatch
            // exception follows; an absent URN was already rejected above.
            mios[individualUrn] as? MioPractitioner ?: throw MioParsingException(
                "Mio with URN '$individualUrn' found in resource entry list, but is of type ${mios[individualUrn]?.let { it::class }} instead of requested type ${MioPractitioner::class}")
        }
    }
}
