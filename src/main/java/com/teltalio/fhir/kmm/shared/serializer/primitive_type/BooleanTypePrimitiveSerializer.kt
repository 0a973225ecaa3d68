/*
 * Reads and writes BooleanTypePrimitive as a bare JSON boolean instead of an object, even though
 * its descriptor declares optional "extension" and "value" elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object BooleanTypePrimitiveSerializer: KSerializer<BooleanTypePrimitive> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanTypePrimitive", null, 2).apply {
            addElement("extension",true)
            addElement("value",true)
        }

    override fun serialize(encoder: Encoder, value: BooleanTypePrimitive) {
        // When hasValue() is true, value is read with !!, so it must then be non-null. Otherwise
        // JSON null is written.
        if (value.hasValue())
            encoder.encodeBoolean(value.value!!)
        else
            encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): BooleanTypePrimitive {
        // The primitive is built only from a decoded boolean, so this path never yields an
        // instance without a value.
        val value = decoder.decodeBoolean()
        return BooleanTypePrimitive(value)
    }
}
