/*
 * Writes a MarkdownTypePrimitive as a plain string when it holds a value and as null when it does
 * not, and reads one back by wrapping a decoded String.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = MarkdownTypePrimitive::class)
object MarkdownTypePrimitiveSerializer : KSerializer<MarkdownTypePrimitive> {
    override fun serialize(encoder: Encoder, value: MarkdownTypePrimitive) {
        // The value is encoded as is; an empty string counts as a value here whenever hasValue
        // accepts it, and deserialize has no null branch.
        if (value.hasValue()) {
            encoder.encodeString(value.value!!)
            return
        }
        encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): MarkdownTypePrimitive {
        return MarkdownTypePrimitive(decoder.decodeString())
    }
}
