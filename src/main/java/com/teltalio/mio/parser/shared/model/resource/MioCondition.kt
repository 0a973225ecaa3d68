/*
 * Models a parsed condition resource: coded statuses, onset, recorded date and notes, plus
 * references to a subject and a recorder that start out unresolved. After construction,
 * resolveReferences must be called with every parsed resource keyed by URN. It looks up and checks
 * the subject and recorder, resolves each extension against the same map, and then wraps the
 * recorder into recorderMulti. Until that call, subject, recorder and recorderMulti stay null.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioMultiTypeContainer
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.asMultiTypeContainer
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.toUrn
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MioCondition(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    val clinicalStatus: MioCodable?,
    val verificationStatus: MioCodable?,
    val codable: MioCodable,
    val subjectReference: MioReference,
    val onset: MioMultiType?,
    @Serializable(with = MioDateTimeSerializer::class)
    val recordedDate: LocalDateTime?,
    val recorderReference: MioReference,
    val notes: List<String>
): Mio()
{
    /**
     * Assigned only in resolveReferences, and left null when the subject reference carries no
     * reference string.
     */
    var subject: MioPatient? = null

    /**
     * Kept out of serialization. The serialized recorderMulti is derived from this value.
     */
    @Transient
    var recorder: Mio? = null

    var recorderMulti: MioMultiResource? = null

    /**
     * Computed once at construction from the constructor's onset value.
     */
    val onsetMulti: MioMultiTypeContainer? = onset.asMultiTypeContainer()

    // First coding of the vaccination age group extension attached to the onset
    val extVrLifePhaseCoding: MioCoding? =
        onset?.mioExtension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_Vaccination_Age_Groups")
            ?.valueMulti?.mioCodableConceptType?.value?.codings?.firstOrNull()

    /**
     * Throws MioParsingException if a reference string has no entry in the map, or if the subject
     * entry is not a MioPatient.
     */
    override fun resolveReferences(mios: Map<String, Mio>) {
        subject =
            if (subjectReference.reference == null)
                null
            else {
                // The map is keyed by URN, so the raw reference is converted before lookup, and
                // the error message reports both forms.
                val urn = subjectReference.reference.toUrn()
                if (!mios.containsKey(urn)) throw MioParsingException("Mio with URN '$urn', fullUrl '${subjectReference.reference}', not found in resource entry list.")
                // Checked before the cast, so a wrong type raises a MioParsingException instead of
                // a ClassCastException.
                if (mios[urn] !is MioPatient) throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioPatient::class.java}")
                mios[urn] as MioPatient
            }
        recorder =
            if (recorderReference.reference == null)
                null
            else {
                val urn = recorderReference.reference.toUrn()
                if (!mios.containsKey(urn)) throw MioParsingException("Mio with URN '$urn', fullUrl '${recorderReference.reference}', not found in resource entry list.")
                if (mios[urn] !is Mio) throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${Mio::class.java}")
                mios[urn] as Mio
            }
        // Extensions resolve against the same resource map.
        extension.forEach {
            it.resolveReferences(mios)
        }

        // Must run after recorder is assigned, because it reads recorder.
        recorderMulti = recorder.asMioMulti()

    }
}
