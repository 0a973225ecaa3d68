/*
 * Abstract base for Int-valued primitives, with IntegerTypeSerializer set as its serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IntegerTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = IntegerTypeSerializer::class)
abstract class IntegerType : PrimitiveType<Int>() {
}
