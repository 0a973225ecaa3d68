/*
 * Writes a StringTypePrimitive as a plain string when it holds a value and as null when it does
 * not, and reads one back by wrapping a decoded String.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = StringTypePrimitive::class)
object StringTypePrimitiveSerializer : KSerializer<StringTypePrimitive> {
    override fun serialize(encoder: Encoder, value: StringTypePrimitive) {
        // Writing null instead of a string keeps an empty primitive visible in the output; reading
        // always expects a string from decodeString.
        if (value.hasValue()) {
            encoder.encodeString(value.value!!)
            return
        }
        encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): StringTypePrimitive {
        return StringTypePrimitive(decoder.decodeString())
    }
}
