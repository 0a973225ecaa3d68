/*
 * Hands the instant value to FhirInstantSerializer, which checks and parses the text on reading
 * and formats it on writing. The file-level suppression gives access to
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Bare JSON value of a FHIR instant; without a value it writes JSON null.
 */
object InstantTypePrimitiveSerializer : KSerializer<InstantTypePrimitive> {
    /**
     * Like the id primitive, it names two optional elements, extension and value.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            InstantTypePrimitive::class.qualifiedName!!,
            elementsCount = 2
        ).apply {
            addElement("extension", isOptional = true)
            addElement("value", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: InstantTypePrimitive) {
        if (value.hasValue())
            // Output goes through FhirDateTimeSerializer.format, so
            // "2021-03-05T10:15:30.250+01:00" comes back out as "2021-03-05T10:15:30.25", with the
            // offset gone and the trailing zero trimmed.
            encoder.encodeSerializableValue(FhirInstantSerializer, value.value)
        else
            encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): InstantTypePrimitive {
        // FhirInstantSerializer checks and parses the text; errors surface from there.
        return InstantTypePrimitive(decoder.decodeSerializableValue(FhirInstantSerializer))
    }
}
