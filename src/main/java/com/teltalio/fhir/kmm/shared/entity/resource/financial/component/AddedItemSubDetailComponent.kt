/*
 * Holds one sub-detail of an added item in a financial resource: product or service, modifiers,
 * pricing values, note numbers and adjudications, serialized with kotlinx.serialization. Every
 * list-typed property, extension included, is routed through SingleToListSerializer, while the
 * decimal factor and each note number use their own primitive-type serializers.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Money
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.AdjudicationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.PositiveIntTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so an empty instance can be built and filled
 * later. Extension overrides the BackboneElement member, and noteNumber applies
 * PositiveIntTypeSerializer per element inside its list serializer.
 */
@Serializable
class AddedItemSubDetailComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    var productOrService: CodeableConcept? = null,
    @Serializable(with = SingleToListSerializer::class)
    var modifier: List<CodeableConcept>? = null,
    var quantity: Quantity? = null,
    var unitPrice: Money? = null,
    @Serializable(with = DecimalTypeSerializer::class)
    var factor: DecimalType? = null,
    var net: Money? = null,
    @Serializable(with = SingleToListSerializer::class)
    var noteNumber: List<@Serializable(with = PositiveIntTypeSerializer::class) PositiveIntType>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var adjudication: List<AdjudicationComponent>? = null
) : BackboneElement() {

    /**
     * The body is empty, so calling this with any Bundle leaves every property unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Nothing to resolve
    }
}
