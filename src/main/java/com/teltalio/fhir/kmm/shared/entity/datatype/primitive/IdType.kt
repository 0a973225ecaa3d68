/*
 * Abstract UriType subtype that adds no members; IdTypeSerializer is its declared serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = IdTypeSerializer::class)
abstract class IdType : UriType() {
}
