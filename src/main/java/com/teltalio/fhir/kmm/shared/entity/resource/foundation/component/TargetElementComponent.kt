package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.ConceptMapEquivalence
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * A concept from the target value set that this concept maps to.
 * @param extension Unordered list of additional content defined by implementations.
 * @param code Identity (code or path) or the element/item/ValueSet/text that the target to which this element maps.
 * @param display The display for the code. The display is only provided to help editors when editing the concept map.
 * @param equivalence The equivalence between the source and target concepts (counting for the dependencies
 * and products). The equivalence is read from target to source (e.g. the target is 'wider' than the source).
 * @param comment A description of status/issues in mapping that conveys additional information not represented
 * in the structured data.
 * @param dependsOn A set of additional dependencies for this mapping to hold. This mapping is only
 * applicable if the specified element can be resolved, and it has the specified value.
 * @param product A set of additional outcomes from this mapping to other elements.
 * To properly execute this mapping, the specified element must be mapped to some data element or source
 * that is in context. The mapping may still be useful without a place for the additional data elements,
 * but the equivalence cannot be relied on.
 */
@Serializable
public class TargetElementComponent public constructor(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    public val code: CodeType? = null,
    public val display: StringType? = null,
    public val equivalence: Enumeration<ConceptMapEquivalence>? = null,
    public val comment: StringType? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val dependsOn: List<OtherElementComponent>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val product: List<OtherElementComponent>? = null,
) : BackboneElement() {
    /**
     * Passes the bundle only into the nested dependsOn and product components. The primitive
     * fields code, display, equivalence and comment hold no references and are left alone.
     * Extensions are also not visited here.
     */
    override fun resolveReferences(
        bundle: Bundle,
    ) {
        // A null list is skipped, and so is an empty one, so absent dependencies cost nothing.
        // Each OtherElementComponent resolves against the same bundle in list order.
        dependsOn?.forEach {
            it.resolveReferences(bundle)
        }
        // Runs after dependsOn with the same bundle. The two lists are independent, so this order
        // only matters if resolving one component changes the bundle. A single product decoded by
        // SingleToListSerializer arrives here as a one-element list.
        product?.forEach {
            it.resolveReferences(bundle)
        }
    }
}
