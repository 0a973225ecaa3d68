/*
 * Base64BinaryType is an abstract byte-array primitive whose serialization is bound to
 * Base64BinaryTypeSerializer; subclasses supply the value and extension properties.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.Base64BinaryTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = Base64BinaryTypeSerializer::class)
abstract class Base64BinaryType : PrimitiveType<ByteArray>() {

    override fun toString(): String {
        // Prints the byte count, not the contents, so a 3-byte value gives
        // "Base64BinaryTypeExtension [Size:3]" and a null value gives "Size:null".
        return "${this::class.simpleName} [Size:${value?.size}]"
    }

}
