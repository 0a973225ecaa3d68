/*
 * Decides which DateType subtype decodes a JSON element by its shape. Scalars, JsonNull among
 * them, go to DateTypePrimitive's serializer, and objects and arrays go to DateTypeExtension's.
 * Encoding goes through the serializer of the value's runtime subtype.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object DateTypeSerializer : JsonContentPolymorphicSerializer<DateType>(
    baseClass = DateType::class
) {
    /**
     * A named descriptor with no elements replaces the default polymorphic one built by the base
     * class.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(DateType::class.qualifiedName!!, elementsCount = 0)

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out DateType> = when (element) {
        is JsonPrimitive -> DateTypePrimitive.serializer()
        else -> DateTypeExtension.serializer()
    }
}
