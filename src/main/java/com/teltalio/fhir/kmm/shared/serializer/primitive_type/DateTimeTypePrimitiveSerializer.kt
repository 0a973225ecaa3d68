/*
 * Maps DateTimeTypePrimitive to and from a single JSON scalar and leaves the text format, in both
 * directions, to FhirDateTimeSerializer. A primitive without a value is written as JSON null.
 * Decoding wraps whatever FhirDateTimeSerializer returns in a new DateTimeTypePrimitive, so format
 * errors surface from that serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DateTimeTypePrimitiveSerializer : KSerializer<DateTimeTypePrimitive> {
    /**
     * Lists optional extension and value elements, although the encoded form is one scalar.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            DateTimeTypePrimitive::class.qualifiedName!!,
            elementsCount = 2
        ).apply {
            addElement("extension", isOptional = true)
            addElement("value", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: DateTimeTypePrimitive) {
        if (value.hasValue())
            encoder.encodeSerializableValue(FhirDateTimeSerializer, value.value)
        else
            encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): DateTimeTypePrimitive {
        val dateTime = decoder.decodeSerializableValue(FhirDateTimeSerializer)
        return DateTimeTypePrimitive(dateTime)
    }
}
