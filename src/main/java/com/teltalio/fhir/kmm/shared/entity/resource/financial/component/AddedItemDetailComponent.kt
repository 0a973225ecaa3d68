/*
 * Holds one detail entry of an added item as a serializable backbone element: the product or
 * service, modifiers, pricing values, note numbers, adjudications and nested sub-details. Every
 * property is nullable and defaults to null, so an empty instance is valid. List-valued properties
 * use SingleToListSerializer instead of the default list serializer.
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

import kotlinx.serialization.Serializable

/**
 * Net, quantity, unitPrice and factor are stored independently; nothing here derives net from the
 * others or checks that they agree.
 */
@Serializable
class AddedItemDetailComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,

    var productOrService: CodeableConcept? = null,

    @Serializable(with = SingleToListSerializer::class)
    var modifier: MutableList<CodeableConcept>? = null,

    var quantity: Quantity? = null,

    var unitPrice: Money? = null,

    var factor: DecimalType? = null,

    var net: Money? = null,

    @Serializable(with = SingleToListSerializer::class)
    var noteNumber: List<PositiveIntType>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var adjudication: MutableList<AdjudicationComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var subDetail: MutableList<AddedItemSubDetailComponent>? = null

) : BackboneElement() {

    /**
     * The body is empty, so no properties are visited, including nested subDetail and adjudication
     * entries.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
