/*
 * Models an immunization recommendation resource that carries only the common resource fields.
 * Each field is nullable and defaults to null, except the resource type tag. The serializer is
 * generated by kotlinx.serialization, and fields of primitive types or list types are handed to
 * the named custom serializers instead of the defaults.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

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

@Serializable
class ImmunizationRecommendation: NotUsedResource() {
    @Serializable(with = IdTypeSerializer::class)
    override var id: IdType? = null
    override var meta: Meta? = null
    @Serializable(with = UriTypeSerializer::class)
    override var implicitRules: UriType? = null
    @Serializable(with = CodeTypeSerializer::class)
    override var language: CodeType? = null
    /**
     * Preset to the ImmunizationRecommendation type, so a new instance is tagged without the
     * caller setting it. It is still a var and can be reassigned.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.ImmunizationRecommendation)
    override var text: Narrative? = null
    /**
     * SingleToListSerializer is applied the same way to all three list fields: contained,
     * extension and modifierExtension.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    /**
     * The body is empty, so calling this with any bundle leaves the object unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
