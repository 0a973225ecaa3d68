/*
 * An abstract base for string primitives that is serialized through CodeTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CodeTypeSerializer::class)
abstract class CodeType : PrimitiveType<String>() {
    /**
     * A null value gives an empty string.
     */
    override fun toString(): String = this.value ?: ""
}
