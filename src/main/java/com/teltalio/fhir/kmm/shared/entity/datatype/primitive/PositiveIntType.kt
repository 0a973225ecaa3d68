/*
 * Abstract Int-valued primitive base that, as a declared type, is serialized through
 * PositiveIntTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.PositiveIntTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = PositiveIntTypeSerializer::class)
abstract class PositiveIntType : PrimitiveType<Int>()
