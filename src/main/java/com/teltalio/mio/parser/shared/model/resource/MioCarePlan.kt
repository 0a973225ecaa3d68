/*
 * Holds a serializable care plan resource: its status, intent, references to subject, encounter
 * and author, and a list of activities. After construction, resolveReferences must be called with
 * a map from URN to parsed resources. For each reference it turns the reference string into a URN,
 * looks it up and checks the type, then fills the matching nullable field. Next it passes the same
 * map to every extension, and finally derives authorMulti from the author it has just resolved.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlanIntent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlanStatus
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable

@Serializable
class MioCarePlan(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    val status: MioEnum<CarePlanStatus>,
    val intent: MioEnum<CarePlanIntent>,
    val subjectReference: MioReference,
    val encounterReference: MioReference,
    val authorReference: MioReference,
    val activity: List<MioCarePlanActivityComponent>
) : Mio() {

    /**
     * These resolved fields stay null until resolveReferences runs, and stay null afterwards when
     * the matching reference string is null.
     */
    var subject: MioPatient? = null
    var encounter: MioEncounter? = null
    var author: MioAuthor? = null
    /**
     * Assigned last in resolveReferences from the author value set just before it.
     */
    var authorMulti: MioMultiResource? = null

    /**
     * A reference that is not null but has no entry under its URN, or whose entry has a different
     * type, throws MioParsingException. Fields are assigned in order, so a throw on encounter or
     * author leaves earlier fields already set.
     */
    override fun resolveReferences(mios: Map<String, Mio>) {
        subject = if (subjectReference.reference != null) {
            // This local shadows the property, and the !! follows the null check on the line
            // above.
            val subjectReference = subjectReference.reference!!
            val subjectUrn = subjectReference.toUrn()
            // The map is keyed by the URN from toUrn, not by the raw reference, so the message
            // reports both for tracing.
            if (!mios.containsKey(subjectUrn)) {
                throw MioParsingException("Mio with URN '" + subjectUrn + "'" +
                                ", fullUrl '" + subjectReference + "'" +
                                ", not found in resource entry list.")
            }
            else if (mios[subjectUrn] is MioPatient) {
                mios[subjectUrn] as MioPatient
            }
            else {
                // javaClass of the entry that was found names its actual type beside the one
                // expected.
                throw MioParsingException("Mio with URN '" + subjectUrn + "'" +
                                " found in resource entry list, but is of type " + mios[subjectUrn]?.javaClass + "" +
                                " instead of requested type " + MioPatient::class.java )
            }
        } else null
        // Uses the same lookup and type check as subject, requiring MioEncounter.
        encounter = if (encounterReference.reference != null) {
            val encounterReference = encounterReference.reference!!
            val encounterUrn = encounterReference.toUrn()
            if (!mios.containsKey(encounterUrn)) {
                throw MioParsingException("Mio with URN '" + encounterUrn + "'" +
                        ", fullUrl '" + encounterReference + "'" +
                        ", not found in resource entry list.")
            }
            else if (mios[encounterUrn] is MioEncounter) {
                mios[encounterUrn] as MioEncounter
            }
            else {
                throw MioParsingException("Mio with URN '" + encounterUrn + "'" +
                        " found in resource entry list, but is of type " + mios[encounterUrn]?.javaClass + "" +
                        " instead of requested type " + MioEncounter::class.java)
            }
        } else null
        // Uses the same lookup and type check, requiring MioAuthor.
        author = if (authorReference.reference != null) {
            val authorReference = authorReference.reference!!
            val authorUrn = authorReference.toUrn()
            if (!mios.containsKey(authorUrn)) {
                throw MioParsingException("Mio with URN '" + authorUrn + "'" +
                        ", fullUrl '" + authorReference + "'" +
                        ", not found in resource entry list.")
            }
            else if (mios[authorUrn] is MioAuthor) {
                mios[authorUrn] as MioAuthor
            }
            else {
                throw MioParsingException("Mio with URN '" + authorUrn + "'" +
                        " found in resource entry list, but is of type " + mios[authorUrn]?.javaClass + "" +
                        " instead of requested type " + MioAuthor::class.java)
            }
        } else null
        // Extensions resolve against the same map only after the three fields are set.
        extension.forEach { it.resolveReferences(mios) }
        // asMioMulti is called on a nullable receiver, since author is null when authorReference
        // has no reference.
        authorMulti = this.author.asMioMulti()
    }
}
