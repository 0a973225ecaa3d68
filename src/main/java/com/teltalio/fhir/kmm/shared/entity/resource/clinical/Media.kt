/*
 * Declares Media as a serializable resource that carries only the common resource fields, with
 * every field null except its fixed resource type. Resolving references against a Bundle is a
 * no-op here, so an instance read from JSON needs no second pass.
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
class Media : NotUsedResource() {
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    /**
     * Defaults to Media, so a newly constructed instance serializes with this type without any
     * assignment.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Media)
    override var text: Narrative? = null
    /**
     * This list and both extension lists go through SingleToListSerializer rather than the default
     * list serializer.
     */
    @Serializable(SingleToListSerializer::class)
    override var contained: List<Resource>? = null
    @Serializable(SingleToListSerializer::class)
    override var extension: List<Extension>? = null
    @Serializable(SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    /**
     * Left empty because the class declares no reference fields of its own, so a Bundle gives
     * nothing to resolve.
     */
    override fun resolveReferences(bundle: Bundle) { }
}
