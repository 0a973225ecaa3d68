/*
 * Models an Organization resource for kotlinx.serialization, with its common resource fields, its
 * own fields and two fields that hold resolved links. The serialized form keeps references only as
 * Reference values, while partOfTarget and endpointTarget are Transient, so they are left out of
 * serialization and are null after decoding. Callers must call resolveReferences with the
 * enclosing Bundle to fill them in. Each list field goes through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Address
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.OrganizationContactComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The constructor keeps resourceType defaulting to the Organization enumeration, so a newly built
 * instance is tagged correctly without the caller passing it.
 */
@Serializable
class Organization(
  @Serializable(with = IdTypeSerializer::class)
  override var id: IdType? = null,
  override var meta: Meta? = null,
  @Serializable(with = UriTypeSerializer::class)
  override var implicitRules: UriType? = null,
  @Serializable(with = CodeTypeSerializer::class)
  override var language: CodeType? = null,
  override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Organization),
  override var text: Narrative? = null,
  @Serializable(with = SingleToListSerializer::class)
  override var contained: List<Resource>? = null,
  @Serializable(with = SingleToListSerializer::class)
  override var extension: List<Extension>? = null,
  @Serializable(with = SingleToListSerializer::class)
  override var modifierExtension: List<Extension>? = null,


  @Serializable(with = SingleToListSerializer::class)
  val identifier: List<Identifier>? = null,
  @Serializable(with = BooleanTypeSerializer::class)
  val active: BooleanType? = null,
  @Serializable(with = SingleToListSerializer::class)
  val type: List<CodeableConcept>? = null,
  @Serializable(with = StringTypeSerializer::class)
  val name: StringType? = null,
  @Serializable(with = SingleToListSerializer::class)
  val alias: List<StringType>? = null,
  @Serializable(with = SingleToListSerializer::class)
  val telecom: List<ContactPoint>? = null,
  @Serializable(with = SingleToListSerializer::class)
  val address: List<Address>? = null,
  val partOf: Reference? = null,
  @Transient var partOfTarget: Organization? = null,
  @Serializable(with = SingleToListSerializer::class)
  val contact: List<OrganizationContactComponent>? = null,
  @Serializable(with = SingleToListSerializer::class)
  val endpoint: List<Reference>? = null,
  @Transient var endpointTarget: List<Endpoint>? = null
) : DomainResource() {
  // Both targets are reassigned on every call, so a null endpoint or partOf clears any earlier
  // target. Endpoints are resolved first, so if an endpoint lookup throws, partOfTarget keeps its
  // previous value.
  override fun resolveReferences(bundle: Bundle) {
    // mapNotNull drops references whose reference value is null. For example, three endpoints
    // where one has no reference string give a two-element endpointTarget.
    this.endpointTarget = endpoint?.mapNotNull { reference ->
      reference.reference?.value?.let { id ->
        val resource = getEntryWithId(bundle, id)
        // A lookup that returns null also fails this check, so an unresolved id throws rather than
        // being skipped, and the message then shows null for both type and id.
        if (resource !is Endpoint) {
          throw FhirParsingException(
            "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Endpoint::class}"
          )
        }
        // After the check, resource is smart-cast to Endpoint, which gives the mapped list the
        // type List<Endpoint>.
        resource
      }
    }
    // A single lookup like the one for endpoints: a null partOf or a null reference value leaves
    // partOfTarget null.
    this.partOfTarget =
      this.partOf?.reference?.value?.let { id ->
        val resource = getEntryWithId(bundle, id)
        // A missing entry or an entry of any other resource type stops resolution with a
        // FhirParsingException.
        if (resource !is Organization) {
          throw FhirParsingException(
            "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Organization::class}"
          )
        }
        resource
      }
  }
}
