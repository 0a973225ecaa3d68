package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UnsignedIntTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Abstract base whose value is an Int. Both subclasses declare their own serialization, while the
 * base type uses UnsignedIntTypeSerializer.
 */
@Serializable(with = UnsignedIntTypeSerializer::class)
abstract class UnsignedIntType : PrimitiveType<Int>()
