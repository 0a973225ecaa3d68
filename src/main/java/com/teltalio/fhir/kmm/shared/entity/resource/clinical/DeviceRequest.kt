/*
 * Models a DeviceRequest resource as a kotlinx-serializable class that carries only the common
 * resource fields: id, meta, rules, language, narrative, contained resources and extensions. Every
 * field except resourceType is nullable and starts unset. Resolving references against a Bundle
 * leaves the object unchanged.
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

/**
   * Represents a request for a patient to employ a medical device. The device may be an implantable device, or an external assistive device, such as a walker.
 */
@Serializable
class DeviceRequest : NotUsedResource() {
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    /**
     * Initialized to DeviceRequest, so a new instance carries its own type without setup; it is
     * the only non-null field in the class.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.DeviceRequest)
    override var text: Narrative? = null
    /**
     * Unlike the two extension lists below, contained is typed as a read-only List, so callers
     * replace it as a whole rather than adding entries in place.
     */
    @Serializable(SingleToListSerializer::class)
    override var contained:List<Resource>? = null
    @Serializable(SingleToListSerializer::class)
    override var extension:MutableList<Extension>? = null
    @Serializable(SingleToListSerializer::class)
    override var modifierExtension:MutableList<Extension>? = null

    /**
     * The bundle is accepted but never read, so calling this at any point changes no field.
     */
    override fun resolveReferences(bundle: Bundle) {
        // This resource holds no references to resolve.
    }
}
