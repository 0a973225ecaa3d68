package com.teltalio.fhir.kmm.shared.entity.resource.financial

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.resource.NotUsedResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer

import kotlinx.serialization.Serializable

/**
 * Financial instrument which may be used to pay for or reimburse for health care products and services.
 *
 * Financial instrument which may be used to reimburse or pay for health care products and services. Includes both insurance and self-payment.
 *
 * @param id The logical id of the resource, as used in the URL for the resource. Once assigned, this value never changes.
 * @param meta The metadata about the resource. This is content that is maintained by the infrastructure. Changes to the content may not always be associated with version changes to the resource.
 * @param implicitRules A reference to a set of rules that were followed when the resource was constructed, and which must be understood when processing the content. Often, this is a reference to an implementation guide that defines the special rules along with other profiles etc.
 * @param language The base language in which the resource is written.
 * @param text A human-readable narrative that contains a summary of the resource and can be used to represent the content of the resource to a human. The narrative need not encode all the structured data, but is required to contain sufficient detail to make it "clinically safe" for a human to just read the narrative. Resource definitions may define what content should be represented in the narrative to ensure clinical safety.
 * @param contained These resources do not have an independent existence apart from the resource that contains them - they cannot be identified independently, and nor can they have their own independent transaction scope. This is allows for resources that are encapsulated in the context of another resource to have the context resource specified explicitly. The metadata for the resource is actually part of the outer resource, though it may be encoded inline in the contained resource where it simplifies the automated processing of the containment.
 * @param extension May be used to represent additional information that is not part of the basic definition of the resource. To make the use of extensions safe and manageable, there is a strict set of governance  applied to the definition and use of extensions. Though any implementer can define an extension, there is a set of requirements that SHALL be met as part of the definition of the extension.
 * @param modifierExtension May be used to represent additional information that is not part of the basic definition of the resource and that modifies the understanding of the element that contains it. Usually modifier elements provide negation or qualification. To make the use of extensions safe and manageable, there is a strict set of governance applied to the definition and use of extensions. Though any implementer is allowed to define an extension, there is a set of requirements that SHALL be met as part of the definition of the extension. Applications processing a resource are required to check for modifier extensions.
 */
@Serializable
public class Coverage(
  @Serializable(with = IdTypeSerializer::class)
  override var id: IdType? = null,
  override var meta: Meta? = null,
  @Serializable(with = UriTypeSerializer::class)
  override var implicitRules: UriType? = null,
  @Serializable(with = CodeTypeSerializer::class)
  override var language: CodeType? = null,
  override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Coverage),
  override var text: Narrative? = null,
  @Serializable(with = SingleToListSerializer::class)
  override var contained: List<Resource>? = null,
  @Serializable(with = SingleToListSerializer::class)
  override var extension: List<Extension>? = null,
  @Serializable(with = SingleToListSerializer::class)
  override var modifierExtension: List<Extension>? = null,
) : NotUsedResource() {

  // This resource holds no references of its own to resolve.
  override fun resolveReferences(bundle: Bundle) {
  }

}
