/*
 * Picks the DateTimeType subtype to decode from the shape of the JSON element. A scalar, including
 * JsonNull, goes to DateTimeTypePrimitive's serializer, and an object or array goes to
 * DateTimeTypeExtension's. The choice is made before decoding, so the chosen serializer sees the
 * whole element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object DateTimeTypeSerializer : JsonContentPolymorphicSerializer<DateTimeType>(
    baseClass = DateTimeType::class
) {
    /**
     * Overrides the base class's default so the descriptor is named after DateTimeType and has no
     * elements.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(DateTimeType::class.qualifiedName!!, elementsCount = 0)

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out DateTimeType> = when (element) {
        is JsonPrimitive -> DateTimeTypePrimitive.serializer()
        else -> DateTimeTypeExtension.serializer()
    }
}
