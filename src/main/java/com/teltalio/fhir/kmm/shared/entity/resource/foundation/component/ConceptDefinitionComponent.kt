/*
 * Models one concept in a CodeSystem as a serializable BackboneElement, holding its code, display
 * text and definition plus optional designations, properties and child concepts. Because the
 * concept field holds more instances of this same class, concepts form a tree of any depth. Every
 * list field, including the overridden extension, is handled by SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * リソースの構成要素
 *
 * StructureDefinition.snapshot.element[CodeSystem.concept]
 * StructureDefinition.differential.element[CodeSystem.concept]
 */
@Serializable
class ConceptDefinitionComponent(
        @Serializable(with = SingleToListSerializer::class)
        override var extension: MutableList<Extension>? = null,
        val code: CodeType? = null,
        val display: StringType? = null,
        val definition: StringType? = null,
        @Serializable(with = SingleToListSerializer::class)
        val designation: MutableList<ConceptDefinitionDesignationComponent>? = null,
        @Serializable(with = SingleToListSerializer::class)
        val property: MutableList<ConceptPropertyComponent>? = null,
        @Serializable(with = SingleToListSerializer::class)
        val concept: MutableList<ConceptDefinitionComponent>? = null
) : BackboneElement(){
    /**
     * The body is empty, so calling this with any Bundle leaves this node and its nested lists
     * unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {
        // No references to resolve in this component
    }
}
