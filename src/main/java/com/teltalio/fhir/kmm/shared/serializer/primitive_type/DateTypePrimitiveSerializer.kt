/*
 * Maps DateTypePrimitive to and from one JSON scalar through FhirDateSerializer, which validates
 * and emits zero-padded text. A primitive without a value becomes JSON null. On decoding, the
 * parsed LocalDate is wrapped in a new DateTypePrimitive; any missing month or day has already
 * been filled in as 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DateTypePrimitiveSerializer : KSerializer<DateTypePrimitive> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            DateTypePrimitive::class.qualifiedName!!,
            elementsCount = 2
        ).apply {
            addElement("extension", isOptional = true)
            addElement("value", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: DateTypePrimitive) {
        if (value.hasValue())
            // The output is always year-month-day, even when the date was first parsed from a
            // year-only string.
            encoder.encodeSerializableValue(FhirDateSerializer, value.value!!)
        else
            encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): DateTypePrimitive {
        val localDate = decoder.decodeSerializableValue(FhirDateSerializer)
        return DateTypePrimitive(localDate)
    }
}
