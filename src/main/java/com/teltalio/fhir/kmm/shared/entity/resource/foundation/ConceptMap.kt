/*
 * Models a ConceptMap resource as a kotlinx-serializable class that extends MetadataResource and
 * sets its inherited fields through constructor overrides. Reference resolution passes from the
 * resource down into its group components, and each one receives the same Bundle.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.resource.MetadataResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.ConceptMapGroupComponent
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null except resourceType, which defaults to an Enumeration wrapping
 * ResourceType.ConceptMap, so a no-argument instance is already tagged with its type. The list
 * properties are read and written through SingleToListSerializer, and source and target accept any
 * Type subclass.
 */
@Serializable
class ConceptMap(
    override var id: IdType? = null,

    override var meta: Meta? = null,

    override var implicitRules: UriType? = null,

    override var language: CodeType? = null,

    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.ConceptMap),

    override var text: Narrative? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: MutableList<Extension>? = null,

    var identifier: Identifier? = null,

    var purpose: MarkdownType? = null,

    var copyright: MarkdownType? = null,

    var source: Type? = null,

    var target: Type? = null,

    @Serializable(with = SingleToListSerializer::class)
    var group: MutableList<ConceptMapGroupComponent>? = null,

    ) : MetadataResource() {

    /**
     * Resolves references against the given bundle by delegating to each group component in list
     * order. When group is null or empty nothing happens, and the resource's own fields are never
     * touched here.
     */
    override fun resolveReferences(bundle: Bundle) {
        group?.forEach { it.resolveReferences(bundle) }
    }
}
