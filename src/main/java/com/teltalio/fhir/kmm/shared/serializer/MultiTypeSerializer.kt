/*
 * Chooses how to decode a Type from the shape of its JSON element. Any primitive goes to
 * StringTypePrimitiveSerializer, and every other element goes to the generated StringTypeExtension
 * serializer.
 */
package com.teltalio.fhir.kmm.shared.serializer

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypePrimitiveSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Polymorphic Serializer that resolves the correct Type.
 */
internal object MultiTypeSerializer : JsonContentPolymorphicSerializer<Type>(Type::class) {

    /**
     * JsonNull is a JsonPrimitive, so a null also takes the primitive serializer. Only objects and
     * arrays reach the extension serializer.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out Type> =
        when (element) {
            is JsonPrimitive -> StringTypePrimitiveSerializer
            else -> StringTypeExtension.serializer()
        }
}
