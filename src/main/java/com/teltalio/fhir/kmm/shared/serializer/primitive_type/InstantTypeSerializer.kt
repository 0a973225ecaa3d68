/*
 * Chooses between the primitive and extension forms of a FHIR instant by looking at the JSON
 * element before decoding it. The file-level suppression allows the internal
 * PluginGeneratedSerialDescriptor to be used as this serializer's descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Chooses the instant variant from the JSON shape before decoding.
 */
object InstantTypeSerializer : JsonContentPolymorphicSerializer<InstantType>(
    baseClass = InstantType::class
) {
    /**
     * Replaces the default descriptor with one that has no elements and carries InstantType's
     * qualified name; JsonNull is a JsonPrimitive, so null input goes to the primitive form.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(InstantType::class.qualifiedName!!, elementsCount = 0)

    /**
     * JSON primitives decode as InstantTypePrimitive; anything else is treated as
     * InstantTypeExtension.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out InstantType> = when (element) {
        is JsonPrimitive -> InstantTypePrimitive.serializer()
        else -> InstantTypeExtension.serializer()
    }
}
