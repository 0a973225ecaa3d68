/*
 * Writes an id primitive as a JSON string and reads it back from one. The file-level suppression
 * gives access to the library-internal PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializes the primitive form of an id as a bare JSON string, or JSON null when no value is set.
 */
object IdTypePrimitiveSerializer : KSerializer<IdTypePrimitive> {
    /**
     * Uses the class's qualified name and no generated serializer, and declares two optional
     * elements, extension and value.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdTypePrimitive", null, 2
    ).apply {
        addElement("extension", true)
        addElement("value", true)
    }

    override fun deserialize(decoder: Decoder): IdTypePrimitive {
        return IdTypePrimitive(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: IdTypePrimitive) {
        if (value.hasValue()) {
            encoder.encodeString(value.value!!)
        } else {
            encoder.encodeNull()
        }
    }
}
