/*
 * Converts a URL primitive to and from a bare JSON string. Decoding reads one string and wraps it;
 * encoding writes the stored string, or a JSON null when hasValue() is false. The suppressions let
 * the file use kotlinx.serialization.internal declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UrlTypePrimitiveSerializer : KSerializer<UrlTypePrimitive> {
    /**
     * Lists "extension" and "value" as optional elements, though the primitive form reads and
     * writes only the string itself.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlTypePrimitive", null, 2
    ).apply {
        addElement("extension", true)
        addElement("value", true)
    }

    override fun deserialize(decoder: Decoder): UrlTypePrimitive {
        val value = decoder.decodeString()
        return UrlTypePrimitive(value)
    }

    override fun serialize(encoder: Encoder, value: UrlTypePrimitive) {
        // The non-null assertion relies on hasValue() returning true only when value is non-null.
        if (value.hasValue()) {
            encoder.encodeString(value.value!!)
        } else {
            // With no value, the output is null rather than an empty string.
            encoder.encodeNull()
        }
    }
}
