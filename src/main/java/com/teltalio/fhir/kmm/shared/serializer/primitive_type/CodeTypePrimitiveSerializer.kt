/*
 * Encodes a CodeTypePrimitive as a bare JSON string, or as null when it has no value. Decoding is
 * handed to CodeTypePropertySerializer, which rejects text that fails the code pattern. The
 * file-level suppression gives access to PluginGeneratedSerialDescriptor in the library's internal
 * package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CodeTypePrimitiveSerializer : KSerializer<CodeTypePrimitive> {
    /**
     * Declares optional extension and value elements, although serialize writes only a single
     * scalar.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            CodeTypePrimitive::class.qualifiedName!!,
            elementsCount = 2
        ).apply {
            addElement("extension", isOptional = true)
            addElement("value", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: CodeTypePrimitive) =
        if (value.hasValue())
            encoder.encodeString(value.value!!)
        else
            encoder.encodeNull()

    override fun deserialize(decoder: Decoder): CodeTypePrimitive {
        val text = decoder.decodeSerializableValue(CodeTypePropertySerializer)
        return CodeTypePrimitive(text)
    }
}
