/*
 * Models a parsed medication statement. Raw references are kept from construction, and the linked
 * patient and encounter are filled in later by resolveReferences, which looks them up by URN in a
 * map of all parsed resources. The medication and effective values are wrapped into containers
 * once at construction, and one note extension's text is read by its URL. Call resolveReferences
 * only after every entry in the map has been built; until then subject and context stay null.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.clinical.MedicationStatementStatus
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioMultiTypeContainer
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.simpletype.MioDosage
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.asMultiTypeContainer
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.toUrn

import kotlinx.serialization.Serializable

@Serializable
class MioMedicationStatement(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,

    val status: MioEnum<MedicationStatementStatus>,
    val medication: MioMultiType?,
    val subjectReference: MioReference?,
    val contextReference: MioReference?,
    val effective: MioMultiType?,
    val dosage: List<MioDosage>
) : Mio() {
    /**
     * Set only by resolveReferences, and stays null there when subjectReference or its reference
     * is null.
     */
    var subject: MioPatient? = null
    var context: MioEncounter? = null

    /**
     * Derived once when the object is built, so it never reflects later changes.
     */
    val medicationMulti: MioMultiTypeContainer? = medication.asMultiTypeContainer()
    val effectiveMulti: MioMultiTypeContainer? = effective.asMultiTypeContainer()
    /**
     * Null when no extension has this URL or the matching extension carries no value.
     */
    val extCmrVitaminKEinleitung: String? = extension
        .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_CMR_Note")?.value?.valueAsString

    override fun resolveReferences(mios: Map<String, Mio>) {
        subject = subjectReference?.reference?.let { reference ->
            val urn = reference.toUrn()
            // The key check runs before the type check so a missing entry gets its own message
            // rather than the wrong-type one.
            if (!mios.containsKey(urn)) {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$reference', not found in resource entry list.")
            }
            if (mios[urn] !is MioPatient) {
                throw MioParsingException(
                    "Mio with URN '$urn' found in resource entry list, but is of type " +
                        "${mios[urn]?.let { it::class.simpleName }} instead of requested type ${MioPatient::class.simpleName}"
                )
            }
            // This cast cannot fail because the check above has already thrown for any other type.
            mios[urn] as MioPatient
        }
        context = contextReference?.reference?.let { reference ->
            val urn = reference.toUrn()
            if (!mios.containsKey(urn)) {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$reference', not found in resource entry list.")
            }
            if (mios[urn] !is MioEncounter) {
                throw MioParsingException(
                    "Mio with URN '$urn' found in resource entry list, but is of type " +
                        "${mios[urn]?.let { it::class.simpleName }} instead of requested type ${MioEncounter::class.simpleName}"
                )
            }
            mios[urn] as MioEncounter
        }

        // Extensions resolve against the same map, so a failed lookup there also ends the whole
        // resolution.
        extension.forEach { it.resolveReferences(mios) }
    }
}
