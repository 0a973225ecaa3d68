package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.resource.MetadataResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.validation.component.StructureDefinitionContextComponent
import com.teltalio.fhir.kmm.shared.entity.resource.validation.component.StructureDefinitionDifferentialComponent
import com.teltalio.fhir.kmm.shared.entity.resource.validation.component.StructureDefinitionMappingComponent
import com.teltalio.fhir.kmm.shared.entity.resource.validation.component.StructureDefinitionSnapshotComponent
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

//  Used in the metadata of FHIR, setting out the full descriptions of the resources
@Serializable
class StructureDefinition(

    // MetadataResource.id, Logical id of this artifact
    override var id: IdType? = null,

    // MetadataResource.meta, Metadata about the resource
    override var meta: Meta? = null,

    // MetadataResource.implicitRules, A set of rules under which this content was created
    override var implicitRules: UriType? = null,

    // MetadataResource.language, Language of the resource
    override var language: CodeType? = null,

    // DomainResource.resourceType, resource's type
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.StructureDefinition),

    // DomainResource.text, Text summary of the resource, for human interpretation
    override var text: Narrative? = null,

    // DomainResource.contained, Contained, inline, Resources
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,

    // DomainResource.extension, Additional content defined by implementations
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    // DomainResource.modifierExtension, Extensions that cannot be ignored even if unrecognized
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,

    ): MetadataResource() {

    // StructureDefinition.identifier, Additional identifier for the structure definition
    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null

    // StructureDefinition.purpose, Why this structure definition is defined
    var purpose: MarkdownType? = null

    // StructureDefinition.copyright, Use and/or publishing restrictions
    var copyright: MarkdownType? = null

    // StructureDefinition.keyword, Assist with indexing and finding
    @Serializable(with = SingleToListSerializer::class)
    var keyword: List<Coding>? = null

    // StructureDefinition.fhirVersion, FHIR Version this StructureDefinition targets
    var fhirVersion: Enumeration<FHIRVersion>? = null

    // StructureDefinition.mapping, External specification that the content is mapped to
    @Serializable(with = SingleToListSerializer::class)
    var mapping: List<StructureDefinitionMappingComponent>? = null

    // StructureDefinition.kind, primitive-type | complex-type | resource | logical
    var kind: Enumeration<StructureDefinitionKind>? = null

    // StructureDefinition.abstract, Whether the structure is abstract
    var abstract_: BooleanType? = null

    // StructureDefinition.context, If an extension, where it can be used in instances
    @Serializable(with = SingleToListSerializer::class)
    var context: List<StructureDefinitionContextComponent>? = null

    // StructureDefinition.contextInvariant, FHIRPath invariants - when the extension can be used
    @Serializable(with = SingleToListSerializer::class)
    var contextInvariant: List<StringType>? = null

    // StructureDefinition.type, Type defined or constrained by this structure
    var type: UriType? = null

    // StructureDefinition.baseDefinition, Definition that this type is constrained/specialized from
    var baseDefinition: CanonicalType? = null

    // StructureDefinition.derivation, specialization | constraint - How relates to base
    var derivation: Enumeration<TypeDerivationRule>? = null

    // StructureDefinition.snapshot, Snapshot view of the structure
    var snapshot: StructureDefinitionSnapshotComponent? = null

    // StructureDefinition.differential, Differential view of the structure
    var differential: StructureDefinitionDifferentialComponent? = null

    /**
     * The companion declares no members, so StructureDefinition.Companion adds no factory
     * functions or constants.
     */
    companion object {

    }


    /**
     * This override does nothing with the bundle, so calling it leaves every field unchanged, and
     * canonicals like baseDefinition stay as they were.
     */
    override fun resolveReferences(bundle: Bundle) {

    }


}
