package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UrlTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Abstract url primitive type, serialized through UrlTypeSerializer.
 */

@Serializable(with = UrlTypeSerializer::class)
abstract class UrlType: PrimitiveType<String>()
