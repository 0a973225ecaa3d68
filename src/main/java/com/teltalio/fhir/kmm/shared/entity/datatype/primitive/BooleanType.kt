/*
 * Sealed boolean primitive whose kotlinx.serialization form comes from BooleanTypeSerializer
 * instead of a generated serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = BooleanTypeSerializer::class)
sealed class BooleanType : PrimitiveType<Boolean>()
