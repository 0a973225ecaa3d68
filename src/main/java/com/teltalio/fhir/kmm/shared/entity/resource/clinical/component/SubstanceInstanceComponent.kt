/*
 * Models one concrete instance of a substance as a serializable backbone element, with an
 * identifier, an expiry, a quantity and extensions. Every field defaults to null, so any of them
 * may be missing from the encoded form.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import kotlinx.serialization.Serializable

/**
 * expiry goes through DateTimeTypeSerializer and extension through SingleToListSerializer, while
 * identifier and quantity use their types' own serializers.
 */
@Serializable
class SubstanceInstanceComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var identifier: Identifier? = null,
    @Serializable(with = DateTimeTypeSerializer::class)
    var expiry: DateTimeType? = null,
    var quantity: Quantity? = null
) : BackboneElement() {

    // Nothing in this component refers to other resources.
    override fun resolveReferences(bundle: Bundle) {
    }
}
