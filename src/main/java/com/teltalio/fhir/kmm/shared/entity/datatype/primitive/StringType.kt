/*
 * Sealed base for string values; StringType-typed fields serialize through StringTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = StringTypeSerializer::class)
sealed class StringType : PrimitiveType<String>()
