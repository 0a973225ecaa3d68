/*
 * Abstract base that fixes the primitive value to Double; DecimalTypeSerializer is its declared
 * serializer, and each subclass names its own.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DecimalTypeSerializer::class)
abstract class DecimalType : PrimitiveType<Double>() {
}
