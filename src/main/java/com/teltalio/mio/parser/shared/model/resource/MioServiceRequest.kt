/*
 * Holds a service request resource whose subject, encounter and requester start out as unresolved
 * references, plus its code and authoring time. resolveReferences turns each reference into a URN,
 * looks it up in a shared map of parsed resources and checks that the entry has the expected type.
 * The subject, encounter and requester fields stay null until resolveReferences runs with a map
 * that already holds every referenced entry. requesterMulti is then derived from the resolved
 * requester.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.toUrn
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
class MioServiceRequest(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    val code: MioCodable?,
    val subjectReference: MioReference,
    val encounterReference: MioReference,
    @Serializable(with = MioDateTimeSerializer::class)
    val authoredOn: LocalDateTime?,
    val requesterReference: MioReference
) : Mio() {

    /**
     * Null until resolveReferences assigns it; it also stays null when subjectReference carries no
     * reference.
     */
    var subject: MioPatient? = null
    var encounter: MioEncounter? = null
    var requester: MioAuthor? = null
    var requesterMulti: MioMultiResource? = null

    // Looks up the referenced subject, encounter and requester by URN in the given entry map.
    override fun resolveReferences(mios: Map<String, Mio>) {
        // A missing reference yields null rather than an error, so only references that are
        // present must resolve.
        subject = if (subjectReference.reference != null) {
            val fullUrl = subjectReference.reference ?: ""
            val urn = fullUrl.toUrn()
            // A URN absent from the map throws. The message gives both the URN and the original
            // fullUrl, because toUrn may have changed the string.
            if (mios.containsKey(urn)) {
                // An entry that exists but has a different class throws, reporting the actual
                // class against the expected one.
                if (mios[urn] is MioPatient) {
                    mios[urn] as MioPatient
                } else {
                    throw MioParsingException(
                        "Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioPatient::class.java}",
                    )
                }
            } else {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
            }
        } else {
            null
        }

        // The lookups run in order, subject then encounter then requester, and each throws at
        // once. A failure in one leaves the later fields as they were.
        encounter = if (encounterReference.reference != null) {
            val fullUrl = encounterReference.reference ?: ""
            val urn = fullUrl.toUrn()
            if (mios.containsKey(urn)) {
                if (mios[urn] is MioEncounter) {
                    mios[urn] as MioEncounter
                } else {
                    throw MioParsingException(
                        "Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioEncounter::class.java}",
                    )
                }
            } else {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
            }
        } else {
            null
        }

        requester = if (requesterReference.reference != null) {
            val fullUrl = requesterReference.reference ?: ""
            val urn = fullUrl.toUrn()
            if (mios.containsKey(urn)) {
                if (mios[urn] is MioAuthor) {
                    mios[urn] as MioAuthor
                } else {
                    throw MioParsingException(
                        "Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioAuthor::class.java}",
                    )
                }
            } else {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
            }
        } else {
            null
        }
        // Must follow the requester assignment; it is recomputed from requester on every call,
        // including when requester is null.
        requesterMulti = requester.asMioMulti()
    }
}
