/*
 * Writes a PositiveIntTypePrimitive as a plain number when it holds a value and as null when it
 * does not, and reads one back by wrapping a decoded Int.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = PositiveIntTypePrimitive::class)
object PositiveIntTypePrimitiveSerializer : KSerializer<PositiveIntTypePrimitive> {
    override fun serialize(encoder: Encoder, value: PositiveIntTypePrimitive) {
        // The stored value passes through toInt before encodeInt; decoding applies no range check
        // here, so the Int goes straight into the constructor.
        if (value.hasValue()) {
            encoder.encodeInt(value.value!!.toInt())
            return
        }
        encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): PositiveIntTypePrimitive {
        return PositiveIntTypePrimitive(decoder.decodeInt())
    }
}
