/*
 * Models a FHIR Provenance resource as a kotlinx-serializable DomainResource. Its constructor
 * properties map to JSON fields, with custom serializers for primitives, repeating elements and
 * the polymorphic occurred value. After deserialization, resolveReferences takes the enclosing
 * Bundle, looks up the target and location references, and stores the resources it finds in two
 * transient fields that are never serialized. It then passes the same bundle to each agent and
 * entity component so they resolve their own references. Both transient fields stay null until
 * resolveReferences has run.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Signature
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.Location
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.ProvenanceAgentComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.ProvenanceEntityComponent
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.InstantTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Provenance(
	@Serializable(IdTypeSerializer::class)
	override var id: IdType? = null,
	
	override var meta: Meta? = null,
	
	@Serializable(UriTypeSerializer::class)
	override var implicitRules: UriType? = null,
	
	@Serializable(CodeTypeSerializer::class)
	override var language: CodeType? = null,
	
	override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Provenance),
	
	override var text: Narrative? = null,
	
	@Serializable(SingleToListSerializer::class)
	override var contained: List<Resource>? = null,
	
	@Serializable(SingleToListSerializer::class)
	override var extension: List<Extension>? = null,
	
	@Serializable(SingleToListSerializer::class)
	override var modifierExtension: List<Extension>? = null,
	
	@Serializable(SingleToListSerializer::class)
	var target: List<Reference>? = null,
	
	@Serializable(MultiTypeSerializer::class)
	var occurred: Type? = null,
	
	@Serializable(InstantTypeSerializer::class)
	var recorded: InstantType? = null,
	
	@Serializable(SingleToListSerializer::class)
	var policy: List<UriType>? = null,
	
	var location: Reference? = null,
	
	@Serializable(SingleToListSerializer::class)
	var reason: List<CodeableConcept>? = null,
	
	var activity: CodeableConcept? = null,
	
	@Serializable(SingleToListSerializer::class)
	var agent: List<ProvenanceAgentComponent>? = null,
	
	@Serializable(SingleToListSerializer::class)
	var entity: List<ProvenanceEntityComponent>? = null,
	
	@Serializable(SingleToListSerializer::class)
	var signature: List<Signature>? = null
) : DomainResource() {
	
	// Resolved target resources, in the same order as target. This is null when target is null. It
	// is shorter than target when an entry has no reference value or its bundle lookup yields
	// null, because mapNotNull drops those entries.
	@Transient
	var targetTarget: List<Resource>? = null
	
	// Resolved location resource. This is null when location, its reference value or the bundle
	// lookup result is absent.
	@Transient
	var locationTarget: Location? = null
	
	// Resolution runs in a fixed order: target, then location, then the components. An exception
	// at any step leaves every later field with whatever value it held before the call.
	override fun resolveReferences(bundle: Bundle) {
		// Resolve target reference(s) and store in targetTarget.
		targetTarget = target?.mapNotNull { it
			.reference
			?.value
			?.let { bundle.getEntryWithId(it) }
			?.let {
				if (it is Resource) {
					it
				} else {
					// A match that is not a Resource aborts the whole call. targetTarget is then
					// never reassigned, and neither location nor the components are resolved.
					throw FhirParsingException("Resource with type '${it::class}' and id '${it.id?.value}' cannot be cast to class ${Resource::class.java}")
				}
			}
		}
		// Resolve location reference(s) and store in locationTarget.
		locationTarget = location
			?.reference
			?.value
			?.let { bundle.getEntryWithId(it) }
			?.let{
				if (it is Location) {
					it
				} else {
					// Unlike target, location accepts only a Location. Any other resource type
					// stored under that id throws.
					throw FhirParsingException("Resource with type '${it::class}' and id '${it.id?.value}' cannot be cast to class ${Location::class.java}")
				}
			}
		// Components resolve against the same bundle, but only after both of this resource's own
		// references have resolved without throwing.
		agent?.forEach { it.resolveReferences(bundle) }
		entity?.forEach { it.resolveReferences(bundle) }
	}
}
