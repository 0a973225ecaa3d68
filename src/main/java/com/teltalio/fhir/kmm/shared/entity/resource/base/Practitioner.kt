/*
 * Models a FHIR-style Practitioner record as a serializable data holder that extends
 * DomainResource and adds person-specific fields. The inherited resource fields are mutable vars,
 * while the practitioner's own fields are fixed at construction. A caller hands it a Bundle
 * through resolveReferences, which passes that bundle on to each qualification component and to
 * nothing else.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Address
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Attachment
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.HumanName
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.PractitionerQualificationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.AdministrativeGender
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null except resourceType, which defaults to
 * Enumeration(ResourceType.Practitioner), so an instance built with no arguments is still tagged
 * as a Practitioner. Each list-valued field, including the inherited contained, extension and
 * modifierExtension, uses SingleToListSerializer instead of the default list serializer. A null
 * list and an empty list stay distinct here; nothing folds one into the other.
 */
@Serializable
class Practitioner(
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Practitioner),
    override var text: Narrative? = null,
    @Serializable(with = SingleToListSerializer::class) override var contained: List<Resource>? = null,
    @Serializable(with = SingleToListSerializer::class) override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class) override var modifierExtension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class) val identifier: List<Identifier>? = null,
    val active: BooleanType? = null,
    @Serializable(with = SingleToListSerializer::class) val name: List<HumanName>? = null,
    @Serializable(with = SingleToListSerializer::class) val telecom: List<ContactPoint>? = null,
    @Serializable(with = SingleToListSerializer::class) val address: List<Address>? = null,
    val gender: Enumeration<AdministrativeGender>? = null,
    val birthDate: DateType? = null,
    @Serializable(with = SingleToListSerializer::class) val photo: List<Attachment>? = null,
    @Serializable(with = SingleToListSerializer::class) val qualification: List<PractitionerQualificationComponent>? = null,
    @Serializable(with = SingleToListSerializer::class) val communication: List<CodeableConcept>? = null
) : DomainResource() {
    // Only the qualifications resolve their issuers; no other Practitioner field is looked up in the bundle.
    override fun resolveReferences(bundle: Bundle) {
        // The safe call makes a null qualification list a no-op, and an empty list does nothing
        // either. Otherwise components are visited in list order, each with the same bundle, so
        // three qualifications mean three resolveReferences calls.
        qualification?.forEach { it.resolveReferences(bundle) }
    }
}
