/*
 * Models a provenance resource whose target references are linked to condition resources once all
 * resources are parsed. resolveReferences needs the finished map of every parsed resource keyed by
 * URN; it fills targets and then passes the same map to each agent and extension.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.toUrn
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
public class MioProvenance(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    public val targetReferences: List<MioReference>,
    @Serializable(with = MioDateTimeSerializer::class)
    public val recorded: LocalDateTime?,
    public val agents: List<MioProvenanceAgentComponent>
) : Mio() {

    /**
     * Stays null until resolveReferences runs; afterwards it holds one condition for each non-null
     * target reference, in the same order.
     */
    public var targets: List<MioCondition>? = null

    override fun resolveReferences(mios: Map<String, Mio>) {
        val targetUrns = targetReferences.map { it.reference }
        // mapNotNull drops null references; an unknown URN or a resource of another type stops
        // resolution with MioParsingException.
        this.targets = targetUrns.mapNotNull { targetUrn ->
            targetUrn?.let {
                val urn = it.toUrn()
                if (mios.containsKey(urn)
                ) {
                    if (mios[urn] is MioCondition) {
                        mios[urn] as MioCondition
                    } else {
                        throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioCondition::class.java}")
                    }
                } else {
                    throw MioParsingException("Mio with URN '$urn', fullUrl '$targetUrn', not found in resource entry list.")
                }
            }
        }
        agents.forEach { it.resolveReferences(mios) }
        extension.forEach { it.resolveReferences(mios) }
    }
}
