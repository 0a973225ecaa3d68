/*
 * Models one ingredient of a substance as a serializable backbone element: extensions, a ratio
 * quantity and a substance. Every field defaults to null, so decoding succeeds when any of them is
 * absent.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Ratio
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * substance is declared as the base Type and decoded through MultiTypeSerializer, so that
 * serializer picks its concrete subtype.
 */
@Serializable
class SubstanceIngredientComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var quantity: Ratio? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var substance: Type? = null
) : BackboneElement() {

    // Nothing in this component refers to other resources.
    override fun resolveReferences(bundle: Bundle) {
    }
}
