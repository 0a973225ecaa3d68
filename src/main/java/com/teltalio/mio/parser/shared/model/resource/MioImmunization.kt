/*
 * Represents one parsed immunization resource: its fields come straight from the constructor, and
 * further values are derived at construction from the occurrence, the primary-source flag and
 * three vaccination extensions. Links to other parsed resources start as null and are only filled
 * by resolveReferences, which must run once every resource has been parsed into a map keyed by
 * URN. That same pass walks the nested protocol components and the extensions with the same map. A
 * reference that points to a missing URN or to the wrong resource type stops the pass with a
 * MioParsingException.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ImmunizationStatus
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.mustache.MustacheBoolean
import com.teltalio.mio.parser.shared.model.simpletype.MioNarrative
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.asMultiTypeContainer
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable

@Serializable
class MioImmunization (

    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,

    val status: MioEnum<ImmunizationStatus>,
    val vaccineCode: MioCodable?,
    val occurrence: MioMultiType?,
    val lotNumber: String?,

    val manufacturerReference: MioReference,
    val protocolAppliedComponent: List<MioImmunizationProtocolAppliedComponent>,
    val patientRef: MioReference,

    val notes: List<String>,

    val primarySource: Boolean?,
    val reportOrigin: MioCodable?,
    val text: MioNarrative?,

): Mio() {

    /**
     * Stays null until resolveReferences runs, and afterwards too if patientRef has no reference
     * string.
     */
    var patient: MioPatient? = null
    /**
     * Filled like patient, but from manufacturerReference and only with a MioOrganization.
     */
    var manufacturer: MioOrganization? = null

    /**
     * Derived once at construction from the nullable occurrence, so replacing occurrence later
     * would not update it.
     */
    val occurrenceMulti = occurrence.asMultiTypeContainer()
    /**
     * Derived once at construction from primarySource, which may be null.
     */
    val primarySourceMustache = MustacheBoolean.init(primarySource)

    /**
     * Each reference string goes through toUrn before lookup, so map keys must be in that
     * converted form. Steps run in order: patient, manufacturer, protocol components, extensions,
     * then the three practitioner-role targets. A throw in an early step leaves the later targets
     * unset.
     */
    override fun resolveReferences(mios: Map<String, Mio>) {
        // patient
        patient = patientRef.let {
            // A null reference yields a null patient without any lookup.
            it.reference?.let { reference ->
                val urn = reference.toUrn()
                // The key check and the type check are separate, so an absent URN and a wrong type
                // give different messages.
                if(mios.containsKey(urn)) {
                    // For example, if the URN maps to a MioOrganization, this throws and names
                    // both types instead of failing later on the cast.
                    if (mios[urn] !is MioPatient) {
                        throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${(mios[urn])?.toString()} instead of requested type ${MioPatient::class.java.toString()}")
                    }
                    // The type check above guarantees this cast succeeds.
                    mios[urn] as MioPatient
                }
                else {
                    // The message includes both the converted URN and the original reference, so a
                    // failed conversion is visible.
                    throw MioParsingException("Mio with URN '$urn', fullUrl '$reference', not found in resource entry list.")
                }
            }
        }

        // manufacturer
        manufacturer = manufacturerReference.let {
            // Same lookup pattern as for the patient, with MioOrganization as the required type.
            it.reference?.let { reference ->
                val urn = reference.toUrn()
                if(mios.containsKey(urn)) {
                    if (mios[urn] !is MioOrganization) {
                        throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${(mios[urn])?.toString()} instead of requested type ${MioOrganization::class.java.toString()}")
                    }
                    mios[urn] as MioOrganization
                }
                else {
                    throw MioParsingException("Mio with URN '$urn', fullUrl '$reference', not found in resource entry list.")
                }
            }
        }

        // protocolAppliedComponent
        protocolAppliedComponent.forEach {
            // Each component resolves its own references against the same map.
            it.resolveReferences(mios)
        }

        // extension
        extension.forEach {
            // Extensions resolve their own references; the party values read below were captured
            // at construction.
            it.resolveReferences(mios)
        }

        // KBV_EX_MIO_Vaccination_Attester_Addendum extension
        // party
        // valueReference
        run {
            // Reads the party captured at construction; if the party or its reference is null, the
            // target stays null.
            extVaccinationAttesterAddendumPartyTarget = extVaccinationAttesterAddendumParty?.reference?.
            let { fullUrl ->
                val urn = fullUrl.toUrn()
                if(mios.containsKey(urn)) {
                    if (mios[urn] !is MioPractitionerRole) {
                        throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${(mios[urn])?.toString()} instead of requested type ${MioPractitionerRole::class.java.toString()}")
                    }
                    mios[urn] as MioPractitionerRole
                }
                else {
                    throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
                }
            }
        }

        // KBV_EX_MIO_Vaccination_Enterer extension
        // party
        // valueReference
        extVaccinationEntererPartyTarget = extVaccinationEntererParty?.reference?.
        let { fullUrl ->
            val urn = fullUrl.toUrn()
            // Same pattern as the addendum party, with MioPractitionerRole required.
            if(mios.containsKey(urn)) {
                if (mios[urn] !is MioPractitionerRole) {
                    throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${(mios[urn])?.toString()} instead of requested type ${MioPractitionerRole::class.java.toString()}")
                }
                mios[urn] as MioPractitionerRole
            }
            else {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
            }
        }



        // KBV_EX_MIO_Vaccination_Attester extension
        // party
        // valueReference
        extVaccinationAttesterPartyTarget = extVaccinationAttesterParty?.reference?.
        let { fullUrl ->
            val urn = fullUrl.toUrn()
            // Same pattern again, for the attester party.
            if(mios.containsKey(urn)) {
                if (mios[urn] !is MioPractitionerRole) {
                    throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${(mios[urn])?.toString()} instead of requested type ${MioPractitionerRole::class.java.toString()}")
                }
                mios[urn] as MioPractitionerRole
            }
            else {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
            }
        }
    }

    /**
     * Takes only the first coding of the extension's codeable concept; the value is null when the
     * extension or its codings are absent.
     */
    val extVaccinationEntryType = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_Vaccination_Entry_Type")
        ?.valueMulti?.mioCodableConceptType?.value?.codings?.firstOrNull() // nullable
    /**
     * Two lookups: first the outer addendum extension by full URL, then its nested "mode"
     * extension by short name.
     */
    val extVaccinationAttesterAddendumMode = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_Vaccination_Attester_Addendum")?.extension.getByUrl("mode")
        ?.valueMulti?.mioCodableConceptType?.value?.codings?.firstOrNull() // nullable
    /**
     * The nested "party" extension carries a reference, which resolveReferences turns into
     * extVaccinationAttesterAddendumPartyTarget.
     */
    val extVaccinationAttesterAddendumParty = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_Vaccination_Attester_Addendum")?.extension.getByUrl("party")
        ?.valueMulti?.mioReference // nullable
    /**
     * Assigned only inside resolveReferences.
     */
    var extVaccinationAttesterAddendumPartyTarget: MioPractitionerRole? = null // ext cond.
    /**
     * Same two-step lookup as the addendum mode, under the enterer extension.
     */
    val extVaccinationEntererMode = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_Vaccination_Enterer")?.extension.getByUrl("mode")
        ?.valueMulti?.mioCodableConceptType?.value?.codings?.firstOrNull() // nullable
    /**
     * Its reference is what extVaccinationEntererPartyTarget is resolved from.
     */
    val extVaccinationEntererParty = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_Vaccination_Enterer")?.extension.getByUrl("party")
        ?.valueMulti?.mioReference // nullable
    /**
     * Assigned only inside resolveReferences.
     */
    var extVaccinationEntererPartyTarget: MioPractitionerRole? = null // ext cond.
    /**
     * Same two-step lookup, under the attester extension.
     */
    val extVaccinationAttesterMode = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_Vaccination_Attester")?.extension.getByUrl("mode")
        ?.valueMulti?.mioCodableConceptType?.value?.codings?.firstOrNull() // nullable
    /**
     * Source for extVaccinationAttesterPartyTarget.
     */
    val extVaccinationAttesterParty = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_Vaccination_Attester")?.extension.getByUrl("party")
        ?.valueMulti?.mioReference // nullable
    /**
     * Assigned only inside resolveReferences; null until then.
     */
    var extVaccinationAttesterPartyTarget: MioPractitionerRole? = null // ext cond.

}
