/*
 * Defines a serializable Claim resource that holds only the common resource fields it overrides
 * from NotUsedResource. Its type tag is fixed to Claim, and its list fields go through
 * SingleToListSerializer. Reference resolution does nothing here.
 */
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

import kotlinx.serialization.Serializable

@Serializable
class Claim() : NotUsedResource() {

	override var id: IdType? = null

	override var meta: Meta? = null

	override var implicitRules: UriType? = null

	override var language: CodeType? = null

	/**
	 * This defaults to Claim, so a new instance serializes with the right type tag without the
	 * caller setting it.
	 */
	override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Claim)

	override var text: Narrative? = null

	/**
	 * Lists use SingleToListSerializer instead of the default list serializer. They stay null
	 * until they are set.
	 */
	@Serializable(with = SingleToListSerializer::class)
	override var contained: List<Resource>? = null

	@Serializable(with = SingleToListSerializer::class)
	override var extension: List<Extension>? = null

	@Serializable(with = SingleToListSerializer::class)
	override var modifierExtension: List<Extension>? = null

	/**
	 * None of the fields are references, so resolving against a bundle leaves the instance
	 * unchanged.
	 */
	override fun resolveReferences(bundle: Bundle) {}
	companion object {}
}
