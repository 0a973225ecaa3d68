@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DecimalTypePrimitiveSerializer : KSerializer<DecimalTypePrimitive> {
    /**
     * Declares optional extension and value elements, although only a bare number is emitted.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            DecimalTypePrimitive::class.qualifiedName!!,
            elementsCount = 2
        ).apply {
            addElement("extension", isOptional = true)
            addElement("value", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: DecimalTypePrimitive) {
        if (value.hasValue())
            encoder.encodeDouble(value.value!!.toDouble())
        else
            encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): DecimalTypePrimitive {
        val double = decoder.decodeDouble()
        return DecimalTypePrimitive(double)
    }
}
