/*
 * Chooses the concrete deserializer for the Base64BinaryType family from the JSON shape before
 * anything is decoded. A bare primitive goes to Base64BinaryTypePrimitive, and any other shape,
 * such as an object, goes to Base64BinaryTypeExtension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Base64BinaryType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Base64BinaryTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Base64BinaryTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object Base64BinaryTypeSerializer: JsonContentPolymorphicSerializer<Base64BinaryType>(Base64BinaryType::class) {
    /**
     * Zero elements are declared, so the descriptor carries only the serial name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Base64BinaryType", null, 0)

    /**
     * JsonNull is a JsonPrimitive, so a null value is also routed to the primitive serializer.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Base64BinaryType> {
        return if (element is JsonPrimitive)
            Base64BinaryTypePrimitive.serializer()
        else
            Base64BinaryTypeExtension.serializer()
    }
}
