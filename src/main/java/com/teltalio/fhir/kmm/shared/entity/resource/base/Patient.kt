/*
 * Models a FHIR-style Patient record that kotlinx.serialization reads and writes, with each
 * annotated field mapped through the custom serializer named in its annotation. After decoding,
 * resolveReferences must be called with the enclosing Bundle to fill the two transient target
 * fields, which serialization neither sets nor writes. It resolves the general practitioner
 * references first, then the managing organization, then hands the bundle to each link component.
 * It throws FhirParsingException when a lookup returns nothing or a resource of the wrong type.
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
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.ContactComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.PatientCommunicationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.PatientLinkComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.AdministrativeGender
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Patient(
    @Serializable(with = IdTypeSerializer::class)
    override var id: IdType? = null,
    override var meta: Meta? = null, // optional,
    @Serializable(with = UriTypeSerializer::class)
    override var implicitRules: UriType? = null, // optional,
    @Serializable(with = CodeTypeSerializer::class)
    override var language: CodeType? = null, // optional,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Patient),
    override var text: Narrative? = null, // optional,
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null, // optional,
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null, // optional,
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null, // optional,
    @Serializable(with = SingleToListSerializer::class)
    val identifier: List<Identifier>? = null,// optional,
    @Serializable(with = BooleanTypeSerializer::class)
    val active: BooleanType? = null,// optional,
    @Serializable(with = SingleToListSerializer::class)
    val name: List<HumanName>? = null,// optional,
    @Serializable(with = SingleToListSerializer::class)
    val telecom: List<ContactPoint>? = null,// optional,
    val gender: Enumeration<AdministrativeGender>? = null,// optional,
    @Serializable(with = DateTypeSerializer::class)
    val birthDate: DateType? = null,// optional,
    @Serializable(with = MultiTypeSerializer::class)
    val deceased: Type? = null,// optional,
    @Serializable(with = BooleanTypeSerializer::class)
    val deceasedBoolean: BooleanType? = null,// optional,
    @Serializable(with = DateTimeTypeSerializer::class)
    val deceasedDateTime: DateTimeType? = null,// optional,
    @Serializable(with = SingleToListSerializer::class)
    val address: List<Address>? = null,// optional,
    val maritalStatus: CodeableConcept? = null,// optional,
    @Serializable(with = MultiTypeSerializer::class)
    val multipleBirth: Type? = null,// optional,
    @Serializable(with = SingleToListSerializer::class)
    val photo: List<Attachment>? = null,// optional,
    @Serializable(with = SingleToListSerializer::class)
    val contact: List<ContactComponent>? = null,// optional,
    @Serializable(with = SingleToListSerializer::class)
    val communication: List<PatientCommunicationComponent>? = null,// optional,
    @Serializable(with = SingleToListSerializer::class)
    val generalPractitioner: List<Reference>? = null,// optional,
    @Transient
    var generalPractitionerTarget: List<Resource>? = null,//set by resolveReferences
    val managingOrganization: Reference? = null,// optional,
    @Transient
    var managingOrganizationTarget: Organization? = null,//set by resolveReferences
    @Serializable(with = SingleToListSerializer::class)
    val link: List<PatientLinkComponent>? = null// optional,
    ) : DomainResource() {

    // Looks up the referenced entries in the bundle; a reference that does not resolve to the expected type fails parsing
    override fun resolveReferences(bundle: Bundle) {
        // When generalPractitioner is null this yields an empty list, not null, and each call
        // replaces the previous list. Entries whose reference or reference value is null are
        // dropped by mapNotNull. For three practitioners where one lacks a reference value, the
        // result holds two resources in input order.
        generalPractitionerTarget = generalPractitioner.orEmpty()
            .mapNotNull { entry ->
                entry.reference?.value?.let {
                    // The lookup key is the raw reference string, passed unchanged to
                    // getEntryWithId.
                    val resource = getEntryWithId(bundle, it)
                    // A null result also fails this check, so an unresolvable reference throws,
                    // and the message then prints null for both type and id.
                    if (resource !is Resource) {
                        throw FhirParsingException(
                            "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Resource::class.simpleName}"
                        )
                    }
                    // Here the value is smart-cast to a non-null Resource, so a present reference
                    // value never yields null. mapNotNull therefore only filters out entries with
                    // a missing value.
                    resource
                }
            }
        // This runs only after every practitioner reference has resolved, so an exception above
        // leaves this field holding its earlier value. It becomes null when managingOrganization,
        // its reference or that reference's value is absent.
        managingOrganizationTarget = managingOrganization
            ?.reference?.value
            ?.let {
                val resource = getEntryWithId(bundle, it)
                // This check is stricter than the practitioner one: a found resource of any type
                // other than Organization throws, because the target field is typed Organization.
                if (resource !is Organization) {
                    throw FhirParsingException(
                        "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Organization::class.simpleName}"
                    )
                }
                resource
            }
        // Link components resolve their own references against the same bundle, after both targets
        // here are set. A null link list skips this step.
        link?.forEach { it.resolveReferences(bundle) }
    }
}
