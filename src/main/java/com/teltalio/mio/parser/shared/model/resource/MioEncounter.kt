/*
 * Models a parsed encounter whose subject and service provider links start as null and are filled
 * in only when resolveReferences is called with a map of every parsed Mio keyed by URN. That call
 * turns each reference into a URN, looks it up in the map and checks its type. It then passes the
 * same map to the diagnosis, extension and participant components. The additional-comment value is
 * read once from the extension list when the object is built.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.base.EncounterStatus
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.simpletype.MioNarrative
import com.teltalio.mio.parser.shared.model.simpletype.MioPeriod
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable

@Serializable
class MioEncounter(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    val status: MioEnum<EncounterStatus>,
    val classCoding: MioCoding?,
    val type: List<MioCodable>,
    val subjectReference: MioReference,
    val serviceProviderReference: MioReference,
    val period: MioPeriod?,
    val diagnosis: List<MioDiagnosisComponent>,
    val text: MioNarrative?,
    val participant: List<MioEncounterParticipantComponent>
) : Mio() {
    /**
     * Stays null until resolveReferences runs, and remains null if subjectReference has no
     * reference string.
     */
    var subject: MioPatient? = null
    var serviceProvider: MioOrganization? = null

    // Value of the additional comment extension, if present
    val extAdditionalComment: String? =
        extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment")?.value?.valueAsString

    override fun resolveReferences(mios: Map<String, Mio>) {
        // A reference that is present must resolve: a missing URN or an entry of another type
        // throws MioParsingException, so one absent patient entry stops the whole resolution.
        subject = subjectReference.reference?.let { reference ->
            val urn = reference.toUrn()
            if (!mios.containsKey(urn)) {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$reference', not found in resource entry list.")
            }
            if (mios[urn] !is MioPatient) {
                throw MioParsingException(
                    "Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]?.javaClass} instead of requested type ${MioPatient::class.java}"
                )
            }
            // This cast cannot fail, because the type check above has already passed.
            mios[urn] as MioPatient
        }
        serviceProvider = serviceProviderReference.reference?.let { reference ->
            val urn = reference.toUrn()
            if (!mios.containsKey(urn)) {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$reference', not found in resource entry list.")
            }
            if (mios[urn] !is MioOrganization) {
                throw MioParsingException(
                    "Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]?.javaClass} instead of requested type ${MioOrganization::class.java}"
                )
            }
            mios[urn] as MioOrganization
        }
        // The components resolve against the same map, and any exception they throw propagates
        // after subject and serviceProvider have already been set.
        diagnosis.forEach { it.resolveReferences(mios) }
        extension.forEach { it.resolveReferences(mios) }
        participant.forEach { it.resolveReferences(mios) }
    }
}
