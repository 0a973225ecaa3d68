/*
 * Models a ValueSet resource as a kotlinx.serialization class, with each primitive wrapper field
 * bound to its own type serializer and each list field passed through SingleToListSerializer. The
 * shared resource fields override MetadataResource members and stay mutable, while the fields
 * specific to ValueSet are fixed at construction. Resolving references against a Bundle passes
 * that bundle down to the compose and expansion components.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.resource.MetadataResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.ValueSetComposeComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.ValueSetExpansionComponent
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.ResourceSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.MarkdownTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import kotlinx.serialization.Serializable

/**
 * resourceType defaults to ResourceType.ValueSet, so a ValueSet built with no arguments is already
 * tagged with its own type, and every other field is null. Because resourceType is a var, a caller
 * or decoder can still overwrite it. The contained list also runs each element through
 * ResourceSerializer.
 */
@Serializable
class ValueSet(
    @Serializable(IdTypeSerializer::class) override var id: IdType? = null,
    override var meta: Meta? = null,

    @Serializable(UriTypeSerializer::class)override var implicitRules: UriType? = null,

    @Serializable(CodeTypeSerializer::class)override var language: CodeType? = null,

    override var resourceType: Enumeration<ResourceType> = Enumeration(
        ResourceType.ValueSet,
    ),

    override var text: Narrative? = null,

    @Serializable(SingleToListSerializer::class)
    override var contained: List<@Serializable(ResourceSerializer::class) Resource>? = null,

    @Serializable(SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,
    /**
     * An identifier that is used to identify this value set.
     */
    @Serializable(SingleToListSerializer::class) val identifier: List<Identifier>? = null,

    @Serializable(BooleanTypeSerializer::class) val immutable: BooleanType? = null,

    @Serializable(MarkdownTypeSerializer::class) val purpose: MarkdownType? = null,

    @Serializable(MarkdownTypeSerializer::class) val copyright: MarkdownType? = null,

    val compose : ValueSetComposeComponent? = null,

    val expansion : ValueSetExpansionComponent? = null,


    ) : MetadataResource() {
    /**
     * Only compose and expansion receive the bundle here: contained resources, extensions and
     * identifiers are left as they are. Compose is always handled before expansion.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Safe calls skip a missing component, so a ValueSet with neither compose nor expansion
        // returns without doing anything.
        compose?.resolveReferences(bundle)
        expansion?.resolveReferences(bundle)
    }
}
