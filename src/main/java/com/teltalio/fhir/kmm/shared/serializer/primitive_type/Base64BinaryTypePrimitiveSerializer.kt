/*
 * Declares a serializer for Base64BinaryTypePrimitive whose descriptor lists optional "extension"
 * and "value" elements. It is built with the library's internal descriptor class, which the
 * file-level suppression lets this code reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Base64BinaryTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object Base64BinaryTypePrimitiveSerializer: KSerializer<Base64BinaryTypePrimitive> {
    /**
     * The 2 is the element count and must match the two addElement calls, and true marks each
     * element optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Base64BinaryTypePrimitive", null, 2).apply {
            addElement("extension",true)
            addElement("value",true)
        }

    override fun serialize(encoder: Encoder, value: Base64BinaryTypePrimitive) {
    }

    override fun deserialize(decoder: Decoder): Base64BinaryTypePrimitive {
        return Base64BinaryTypePrimitive()
    }
}
