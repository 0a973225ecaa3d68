/*
 * Writes an UnsignedIntTypePrimitive as a plain number when it holds a value and as null when it
 * does not, and reads one back by wrapping a decoded Int.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = UnsignedIntTypePrimitive::class)
object UnsignedIntTypePrimitiveSerializer : KSerializer<UnsignedIntTypePrimitive> {
    override fun serialize(encoder: Encoder, value: UnsignedIntTypePrimitive) {
        // The value is narrowed with toInt before encodeInt; on decoding, no sign check is made
        // here before the Int goes into the constructor.
        if (value.hasValue()) {
            encoder.encodeInt(value.value!!.toInt())
            return
        }
        encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): UnsignedIntTypePrimitive {
        return UnsignedIntTypePrimitive(decoder.decodeInt())
    }
}
