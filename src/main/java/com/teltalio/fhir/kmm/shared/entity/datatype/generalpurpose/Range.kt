package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * A set of ordered quantities between low and high, both inclusive; either bound may be missing,
 * and nothing checks that low is below high.
 */
@Serializable
class Range(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    val low: Quantity? = null,
    val high: Quantity? = null,
) : Type()
