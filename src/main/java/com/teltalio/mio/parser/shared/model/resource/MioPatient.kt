package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.enumeration.AdministrativeGender
import com.teltalio.mio.parser.shared.model.general.MioAddress
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.general.MioIdentifier
import com.teltalio.mio.parser.shared.model.general.MioName
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.getMioIdentifier
import com.teltalio.mio.parser.shared.serializer.MioDateSerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Patient resource of a MIO document. The single-identifier and additional-comment properties are
 * computed once, from identifiers and extension, when the object is constructed, so later changes
 * to those lists' contents are not reflected in them.
 */
@Serializable
class MioPatient(
    override val id: String?,

    override val profile: MioProfile,

    override val extension: List<MioExtension>,

    // Geburtsdatum	Patient.birthDate
    @Serializable(with = MioDateSerializer::class)
    val birthDate: LocalDate?,

    // Patient.name
    val name: MioName?,

    // Geburtsname	Patient.name
    val nameMaiden: MioName?,


    // Patient.gender
    val gender: MioEnum<AdministrativeGender>,

    // Patient.identifier; the single identifier values below are derived from this list
    val identifiers: List<MioIdentifier>,

    // Patient.address
    val address: MioAddress?

) : Mio() {

    // Identifizierungsnummer (PID)	Patient.identifier.value, http://terminology.hl7.org/CodeSystem/v2-0203#MR
    val identifierPid: String? = getMioIdentifier(identifiers, "http://terminology.hl7.org/CodeSystem/v2-0203", "MR")?.value

    // Identifizierungsnummer Patient (Krankenversichertennummer) (GKV)	Patient.identifier.value, http://fhir.de/CodeSystem/identifier-type-de-basis#GKV
    val identifierInsuranceNumberGkv: String? = getMioIdentifier(identifiers, "http://fhir.de/CodeSystem/identifier-type-de-basis", "GKV")?.value

    // Identifizierungsnummer Patient (Private Krankenversicherungsnummer) (PKV)	Patient.identifier.value, http://fhir.de/CodeSystem/identifier-type-de-basis#PKV
    val identifierInsuranceNumberPkv: String? = getMioIdentifier(identifiers, "http://fhir.de/CodeSystem/identifier-type-de-basis", "PKV")?.value

    // Patient Identifier Assigner (PKV)	Patient.identifier.assigner
    val identifierInsuranceNumberPkvAssignerReference: MioReference? = getMioIdentifier(identifiers, "http://fhir.de/CodeSystem/identifier-type-de-basis", "PKV")?.assignerReference
    /**
     * Unlike the reference above, this only holds an organization once the identifier's assigner
     * has been resolved. resolveReferences recomputes this property after resolving the identifiers.
     */
    var identifierInsuranceNumberPkvAssigner: MioOrganization? = getMioIdentifier(identifiers, "http://fhir.de/CodeSystem/identifier-type-de-basis", "PKV")?.assigner
        private set

    // Identifizierungsnummer Patient KVK	Patient.identifier.value, https://fhir.kbv.de/CodeSystem/KBV_CS_Base_identifier_type#kvk
    val identifierInsuranceNumberKvk: String? = getMioIdentifier(identifiers, "https://fhir.kbv.de/CodeSystem/KBV_CS_Base_identifier_type", "kvk")?.value

    // Passnummer	Patient.identifier.value, http://terminology.hl7.org/CodeSystem/v2-0203#PPN
    val identifierPassportNumber: String? =
        getMioIdentifier(identifiers, "http://terminology.hl7.org/CodeSystem/v2-0203", "PPN")?.value

    // Additional Comment	KBV_EX_Base_Additional_Comment
    val extAdditionalComment: String? = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment")?.valueMulti?.mioStringType?.value

    /**
     * Resolves references held inside the identifiers and the extensions against the given map of
     * MIOs. The derived identifier properties keep the values computed at construction, except the
     * PKV assigner, which is recomputed here.
     */
    override fun resolveReferences(mios: Map<String, Mio>) {
        // Resolving the identifiers is how a PKV identifier's assigner reference gets looked up in
        // mios.
        identifiers.forEach {
            it.resolveReferences(mios)
        }
        identifierInsuranceNumberPkvAssigner = getMioIdentifier(identifiers, "http://fhir.de/CodeSystem/identifier-type-de-basis", "PKV")?.assigner
        // Extensions can carry references too, so they are resolved with the same map. An empty
        // list leaves nothing to resolve.
        extension.forEach {
            it.resolveReferences(mios)
        }
    }
}
