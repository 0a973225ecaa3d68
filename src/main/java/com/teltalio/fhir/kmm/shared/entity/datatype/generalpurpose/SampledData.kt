/*
 * Models a sampled-data value as a serializable subtype of Type. Every field is nullable and
 * defaults to null, so an instance can be built empty and filled in later through its mutable
 * properties. Each decimal, positive-integer and string field is bound to its own primitive-type
 * serializer instead of the default one, and the extension list goes through
 * SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.PositiveIntTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer

import kotlinx.serialization.Serializable

/**
 * As a data class, its equality, hashCode and copy() cover all eight constructor properties,
 * including extension, which overrides the inherited member.
 */
@Serializable
data class SampledData(
    @Serializable(SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var origin: Quantity? = null,
    @Serializable(with = DecimalTypeSerializer::class)
    var period: DecimalType? = null,
    @Serializable(with = DecimalTypeSerializer::class)
    var factor: DecimalType? = null,
    @Serializable(with = DecimalTypeSerializer::class)
    var lowerLimit: DecimalType? = null,
    @Serializable(with = DecimalTypeSerializer::class)
    var upperLimit: DecimalType? = null,
    @Serializable(with = PositiveIntTypeSerializer::class)
    var dimensions: PositiveIntType? = null,
    @Serializable(with = StringTypeSerializer::class)
    var data: StringType? = null
) : Type()
