/*
 * Holds an optional numerator and denominator Quantity, plus extensions read and written through
 * SingleToListSerializer, as a serializable Type.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a Ratio can be built or decoded with either side missing.
 */
@Serializable
data class Ratio(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    var numerator: Quantity? = null,

    var denominator: Quantity? = null

) : Type()
