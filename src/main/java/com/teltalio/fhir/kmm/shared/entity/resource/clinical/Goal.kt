/*
 * Models a clinical Goal record as a serializable domain resource: the shared resource fields
 * (identity, metadata, narrative, contained resources, extensions) plus a measure concept and two
 * open-typed values, detail and due. Each field's encoding is set by the serializer attached to
 * it, and detail and due are declared with the general Type so that one property can carry values
 * of several concrete types through MultiTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload may omit any key; resourceType defaults to
 * Enumeration(ResourceType.Goal), so an instance built with no arguments, or decoded without that
 * key, is still tagged as a Goal, while all other properties start as null.
 */
@Serializable
class Goal(
    @Serializable(IdTypeSerializer::class)
    override var id: IdType? = null,
    override var meta: Meta? = null,
    @Serializable(UriTypeSerializer::class)
    override var implicitRules: UriType? = null,
    @Serializable(CodeTypeSerializer::class)
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Goal),
    override var text: Narrative? = null,
    @Serializable(SingleToListSerializer::class)
    override var contained: List<Resource>? = null,
    @Serializable(SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,
    var measure: CodeableConcept? = null,
    @Serializable(MultiTypeSerializer::class)
    var detail: Type? = null,
    @Serializable(MultiTypeSerializer::class)
    var due: Type? = null

    ) : DomainResource() {
    /**
     * Overrides the DomainResource hook with an empty body, so calling it with any bundle leaves
     * every property of this goal unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {

    }
}
