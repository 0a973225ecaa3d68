package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.AdjudicationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.PositiveIntTypeSerializer
import kotlinx.serialization.Serializable

/**
[A claim line]
 */
@Serializable
class ItemComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    /** A service line number.
    [A service line number]
     */
    @Serializable(with = PositiveIntTypeSerializer::class)
    var itemSequence: PositiveIntType? = null,

    /** Applicable note numbers.
    [The applicable note numbers]
     */
    @Serializable(with = SingleToListSerializer::class)
    var noteNumber: List<PositiveIntType>? = null,

    /** Adjudication details.
    [The adjudication results]
     */
    @Serializable(with = SingleToListSerializer::class)
    var adjudication: List<AdjudicationComponent>? = null,

    /** Claim detail items.
    [The claim detail items]
     */
    @Serializable(with = SingleToListSerializer::class)
    var detail: List<ItemDetailComponent>? = null
) : BackboneElement() {
    /**
     * Nothing to resolve in this ItemComponent.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
