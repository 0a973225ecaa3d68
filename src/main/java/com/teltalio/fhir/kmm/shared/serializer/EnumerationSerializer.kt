/*
 * Decodes and encodes generated FHIR enums wrapped in Enumeration, where the JSON may hold either
 * a bare code string or an extension object. Decoding first goes through EnumTransformSerializer,
 * which wraps a bare string in an object under "+value". It then falls back to the plain enum
 * serializer, and last to the extension serializer. Encoding writes only the enum value.
 */
package com.teltalio.fhir.kmm.shared.serializer

import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.enumeration.EnumerationExtension
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * KSerializer for Generated Enum classes.
 */
internal class EnumerationSerializer<T : Enum<T>>(private val dataSerializer: KSerializer<T>) :
    KSerializer<Enumeration<T>> {

    /**
     * Reusing the enum's descriptor means the format sees this field as the plain enum type.
     */
    override val descriptor: SerialDescriptor = dataSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Enumeration<T>) {
        // A null value writes nothing at all; only a present value goes through dataSerializer.
        value.value?.let { dataSerializer.serialize(encoder, it) }
    }

    /**
     * This function must return an Enumeration, so EnumerationExtension is a subtype of it. An
     * extension with no value fails with FhirParsingException; that is not a
     * SerializationException, so it escapes the catch below.
     */
    override fun deserialize(decoder: Decoder): Enumeration<T> = try {
        EnumTransformSerializer(dataSerializer).deserialize(decoder).also { extension ->
            extension.value ?: throw FhirParsingException(
                "Enum extension was serialized with an unknown value!",
            )
        }
    } catch (e: SerializationException) {
        when {
            // This message comes from a descriptor lookup that found no element of that name, for
            // example an enum code T does not declare. That error is rethrown instead of trying
            // the fallbacks.
            e.message?.contains("does not contain element with name") == true ->
                throw e
            else -> try {
                // The retry reads the decoder as a bare enum. A second failure hands it to the
                // extension serializer, whose own errors propagate.
                Enumeration(dataSerializer.deserialize(decoder))
            } catch (e: SerializationException) {
                EnumerationExtension.Companion.serializer(dataSerializer).deserialize(decoder)
            }
        }
    }

    companion object
}
