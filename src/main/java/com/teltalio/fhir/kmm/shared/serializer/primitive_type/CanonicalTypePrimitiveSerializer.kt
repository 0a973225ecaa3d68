/*
 * Reads and writes CanonicalTypePrimitive as a bare JSON string instead of an object, even though
 * its descriptor declares optional "extension" and "value" elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CanonicalTypePrimitiveSerializer: KSerializer<CanonicalTypePrimitive> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalTypePrimitive", null, 2).apply {
            addElement("extension",true)
            addElement("value",true)
        }

    override fun serialize(encoder: Encoder, value: CanonicalTypePrimitive) {
        // When hasValue() is true, value is read with !!, so it must then be non-null. Otherwise
        // JSON null is written.
        if (value.hasValue())
            encoder.encodeString(value.value!!)
        else
            encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): CanonicalTypePrimitive {
        // The primitive is built only from a decoded string, so this path never yields an instance
        // without a value.
        val value = decoder.decodeString()
        return CanonicalTypePrimitive(value)
    }
}
