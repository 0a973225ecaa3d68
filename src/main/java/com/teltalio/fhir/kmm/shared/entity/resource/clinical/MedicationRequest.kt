/*
 * Holds a MedicationRequest resource as a mutable, serializable object that carries only the
 * common resource fields inherited from NotUsedResource. Every field except resourceType starts as
 * null, so an instance can be built with no arguments and filled in afterwards. The three list
 * fields go through one custom serializer, and reference resolution does nothing.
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
class MedicationRequest: NotUsedResource() {
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    /**
     * Defaults to the MedicationRequest type, so a new instance reports its type without the
     * caller setting it; it is still a var and can be overwritten.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.MedicationRequest)
    override var text: Narrative? = null
    /**
     * The contained, extension and modifierExtension lists all use SingleToListSerializer instead
     * of the default list serializer.
     */
    @Serializable(
        with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null
    @Serializable(
        with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
    @Serializable(
        with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    // This resource holds no references to resolve.
    override fun resolveReferences(bundle: Bundle) {
    }
}
