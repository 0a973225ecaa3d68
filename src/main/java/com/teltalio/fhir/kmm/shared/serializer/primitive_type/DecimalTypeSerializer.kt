/*
 * Routes decoding of a DecimalType by JSON shape. A scalar element, JsonNull included, goes to
 * DecimalTypePrimitive's serializer, and an object or array goes to DecimalTypeExtension's. Unlike
 * the code and date serializers, it keeps the base class's default descriptor, so it needs no
 * internal-API suppression.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object DecimalTypeSerializer : JsonContentPolymorphicSerializer<DecimalType>(
    baseClass = DecimalType::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out DecimalType> = when (element) {
        is JsonPrimitive -> DecimalTypePrimitive.serializer()
        else -> DecimalTypeExtension.serializer()
    }
}
