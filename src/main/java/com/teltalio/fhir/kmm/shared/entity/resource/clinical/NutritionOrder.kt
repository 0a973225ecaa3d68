/*
 * Models a NutritionOrder resource that holds only the common resource fields inherited from
 * NotUsedResource, with no order-specific content. Kotlinx serialization handles it, routing its
 * list fields through SingleToListSerializer, and reference resolution is a no-op.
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
import kotlinx.serialization.Serializable

@Serializable
class NutritionOrder : NotUsedResource() {
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    /**
     * Defaults to the NutritionOrder tag, so a freshly constructed instance serializes with the
     * right resource type without the caller setting it.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.NutritionOrder)
    override var text: Narrative? = null
    /**
     * Each list field uses SingleToListSerializer instead of the default list serializer.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    /**
     * The body is empty, so contained resources and extensions are left unresolved against the
     * bundle.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
