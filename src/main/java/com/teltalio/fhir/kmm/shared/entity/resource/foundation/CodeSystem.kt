/*
 * Models a code system resource as a serializable class whose fields all default to null except
 * the resource type. Its list fields are read and written through SingleToListSerializer. After
 * decoding, resolveReferences hands a bundle down to the nested filter, property and concept
 * components so each can resolve its own references against it.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.resource.MetadataResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.CodeSystemFilterComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.ConceptDefinitionComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.PropertyComponent
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * The nine overridden members are mutable vars inherited from MetadataResource, while the
 * code-system-specific fields are read-only vals fixed at construction. resourceType defaults to
 * Enumeration(ResourceType.CodeSystem), so a no-argument instance already reports its type.
 */
@Serializable
class CodeSystem(
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.CodeSystem),
    override var text: Narrative? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    val identifier: List<Identifier>? = null,
    val purpose: MarkdownType? = null,
    val copyright: MarkdownType? = null,
    val caseSensitive: BooleanType? = null,
    val valueSet: CanonicalType? = null,
    val hierarchyMeaning: Enumeration<CodeSystemHierarchyMeaning>? = null,
    val compositional: BooleanType? = null,
    val versionNeeded: BooleanType? = null,
    val content: Enumeration<CodeSystemContentMode>? = null,
    val supplements: CanonicalType? = null,
    val count: UnsignedIntType? = null,
    @Serializable(with = SingleToListSerializer::class)
    val filter: List<CodeSystemFilterComponent>? = null,
    @Serializable(with = SingleToListSerializer::class)
    val property: List<PropertyComponent>? = null,
    @Serializable(with = SingleToListSerializer::class)
    val concept: List<ConceptDefinitionComponent>? = null,
) : MetadataResource() {

    // Resolution reaches only the three component lists, in the order filter, property, concept.
    // contained, extension, identifier and the scalar fields are not visited here. A null list is
    // skipped by the safe call, and an empty list results in no calls.
    override fun resolveReferences(bundle: Bundle) {
        // Each filter component gets the same bundle instance, so every component resolves against
        // one shared set of resources.
        filter?.forEach { it.resolveReferences(bundle) }
        property?.forEach { it.resolveReferences(bundle) }
        // Concepts come last, after filters and properties have already been given the bundle.
        concept?.forEach { it.resolveReferences(bundle) }
    }
}
