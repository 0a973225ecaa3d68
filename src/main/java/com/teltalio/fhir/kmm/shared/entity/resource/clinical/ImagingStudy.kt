/*
 * Models an imaging-study resource as a kotlinx-serializable class holding only the common
 * resource fields overridden from NotUsedResource, with no study-specific data. Reference
 * resolution against a Bundle is empty, and all three list fields go through
 * SingleToListSerializer.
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
class ImagingStudy : NotUsedResource() {

    /**
     * The bundle is ignored, so nothing in this resource is ever linked to other bundle entries.
     */
    override fun resolveReferences(bundle: Bundle) {
        // not used
    }

    /**
     * Every nullable override starts as null, so a new instance carries no id, meta, rules,
     * language or narrative until one is set.
     */
    override var id: IdType? = null

    override var meta: Meta? = null

    override var implicitRules: UriType? = null

    override var language: CodeType? = null

    /**
     * No puede ser nulo, necesita un Default
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.ImagingStudy)

    override var text: Narrative? = null

    /**
     * Uses SingleToListSerializer rather than the default list serializer, as extension and
     * modifierExtension also do.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

}
