/*
 * Stores an appointment participant's status, requirement and actor reference. It links the
 * reference to a parsed Mio once a map of Mios keyed by URN is available. resolveReferences must
 * run before actor or actorMulti are read.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.base.AppointmentStatus
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.toUrn

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MioParticipantComponent(
    val id: String?,
    val status: MioEnum<AppointmentStatus.ParticipationStatus>,
    val required: MioEnum<AppointmentStatus.ParticipantRequired>,
    val actorRef: MioReference,
): MioComponent() {
    /**
     * Transient, so only actorMulti carries the resolved actor through serialization.
     */
    @Transient
    var actor: Mio? = null
    var actorMulti: MioMultiResource? = null

    override fun resolveReferences(mios: Map<String, Mio>) {
        // Find participant Mio using reference
        val refUrn = actorRef.reference?.toUrn()
        when {
            // A missing reference is not an error. It leaves actor null and passes null to
            // asMioMulti.
            actorRef.reference == null -> null
            !mios.contains(refUrn) -> throw MioParsingException("Mio with URN '$refUrn', fullUrl '${actorRef.reference}', not found in resource entry list.")
            mios[refUrn] !is Mio -> throw MioParsingException("Mio with URN '$refUrn' found in resource entry list, but is of type ${mios[refUrn]!!::class.java} instead of requested type ${Mio::class.java}")
            else -> mios[refUrn]
        }.let {
            actor = it
            actorMulti = it.asMioMulti()
        }
    }
}
