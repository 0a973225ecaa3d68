/*
 * Holds a serializable composition with a profile, extensions, date, title and references to a
 * subject, authors and an encounter. Comment texts are read out of the extensions once, when the
 * object is built, by looking them up by URL. Once every resource is parsed, resolveReferences
 * must be called with a map keyed by URN; until then subject and encounter stay null and authors
 * stays empty. A missing or wrongly typed target raises MioParsingException.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.toUrn
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
class MioComposition(
    override val id: String?,
    override val profile: MioProfile,
    override var extension: List<MioExtension>,
    val codable: MioCodable,
    @Serializable(MioDateTimeSerializer::class)
    val date: LocalDateTime?,
    val title: String?,
    val subjectReference: MioReference?,
    val authorReferences: List<MioReference>,
    val encounterReference: MioReference?
): Mio() {
    /**
     * Set only by resolveReferences; it stays null when subjectReference or its reference is null.
     */
    var subject: MioPatient? = null
    /**
     * Built from authorReferences in order, but entries whose reference is null are dropped.
     */
    var authors: List<MioAuthor> = emptyList()
    var encounter: MioEncounter? = null
    /**
     * Rebuilt from authors at the end of resolveReferences.
     */
    var authorsMulti: List<MioMultiResource>? = emptyList()

    // Comment texts taken from the KBV extensions of this composition
    val extMrCommentSchwangere: String? = extension
        .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Comments")
        ?.extension
        .getByUrl("hinweiseSchwangere")
        ?.valueMulti
        ?.mioStringType
        ?.value
    /**
     * Like the other extension-derived values, this is computed during construction, so later
     * reassignment of extension does not change it.
     */
    val extMrCommentMutter: String? = extension
        .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Comments")
        ?.extension
        .getByUrl("hinweiseMutter")
        ?.valueMulti
        ?.mioStringType
        ?.value
    val extMrCommentsAufbewahrung: String? = extension
        .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Comments")
        ?.extension
        .getByUrl("aufbewahrungshinweis")
        ?.valueMulti
        ?.mioStringType
        ?.value
    /**
     * Read from a top-level extension directly, not from a nested one as the comment texts above
     * are.
     */
    val extAdditionalComment: String? = extension
        .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment")
        ?.valueMulti
        ?.mioStringType
        ?.value
    val extCmrNote: String? = extension
        .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_CMR_Note")
        ?.valueMulti
        ?.mioStringType
        ?.value

    override fun resolveReferences(mios: Map<String, Mio>) {
        subject = subjectReference?.reference?.let {
            val urn = it.toUrn()
            // Presence is checked before type, so a missing entry and a wrong type give different
            // messages, and the !! below cannot fail.
            if (!mios.containsKey(urn)) {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$it', not found in resource entry list.")
            }
            if (mios[urn] !is MioPatient) {
                throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioPatient::class.java}")
            }
            (mios[urn] as MioPatient)
        }

        // Example: three author references where the second has a null reference yield a
        // two-element list.
        authors = authorReferences.map { it.reference }.mapNotNull {
            it?.let {
                val urn = it.toUrn()
                if (!mios.containsKey(urn)) {
                    throw MioParsingException("Mio with URN '$urn', fullUrl '$it', not found in resource entry list.")
                }
                if (mios[urn] !is MioAuthor) {
                    throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioAuthor::class.java}")
                }
                mios[urn] as MioAuthor
            }
        }

        // Resolved the same way as subject, but must point to a MioEncounter.
        encounter = encounterReference?.reference?.let {
            val urn = it.toUrn()
            if (!mios.containsKey(urn)) {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$it', not found in resource entry list.")
            }
            if (mios[urn] !is MioEncounter) {
                throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioEncounter::class.java}")
            }
            (mios[urn] as MioEncounter)
        }

        // Each extension resolves its own references against the same map.
        extension.forEach {
            it.resolveReferences(mios)
        }
        // Runs after authors is assigned, so it converts the resolved authors.
        authorsMulti = authors.asMioMulti()

    }

}
