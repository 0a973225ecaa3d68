/*
 * Models one group of a concept mapping: a source and a target system with their versions, the
 * per-element mappings and an optional unmapped component, all serializable as a backbone element.
 * Resolving references against a bundle is passed down to each element first and then to the
 * unmapped component.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

@Serializable
class ConceptMapGroupComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    val source: UriType? = null,
    val sourceVersion: StringType? = null,
    val target: UriType? = null,
    val targetVersion: StringType? = null,
    @Serializable(with = SingleToListSerializer::class)
    val element: List<SourceElementComponent>? = null,
    val unmapped: ConceptMapGroupUnmappedComponent? = null
) : BackboneElement() {
    /**
     * Returns nothing, so any resolved reference lives only in the child components; with both
     * element and unmapped null, this call has no effect.
     */
    override fun resolveReferences(bundle: Bundle) {
        element?.forEach {
            it.resolveReferences(bundle)
        }
        unmapped?.resolveReferences(bundle)
    }
}
