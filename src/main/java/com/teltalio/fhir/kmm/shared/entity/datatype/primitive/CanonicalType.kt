/*
 * An abstract UriType whose serialization is delegated to CanonicalTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CanonicalTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CanonicalTypeSerializer::class)
abstract class CanonicalType: UriType() {
    /**
     * A null value prints as an empty string.
     */
    override fun toString(): String = this.value ?: ""
}
