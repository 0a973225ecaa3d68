package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Abstract base for URI values held as String, serialized through UriTypeSerializer.
 */
@Serializable(with = UriTypeSerializer::class)
abstract class UriType : PrimitiveType<String>()
