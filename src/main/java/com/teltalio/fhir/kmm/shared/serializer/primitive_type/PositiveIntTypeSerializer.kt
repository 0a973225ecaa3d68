/*
 * Routes decoding of a PositiveIntType by the JSON element's shape, so a field may carry a bare
 * number or an object form. Encoding does not use this choice, and the serializer only works with
 * the Json format.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Serializer(forClass = PositiveIntType::class)
object PositiveIntTypeSerializer : JsonContentPolymorphicSerializer<PositiveIntType>(PositiveIntType::class) {
    /**
     * For example, 5 or null is a JsonPrimitive and goes to PositiveIntTypePrimitive, while {} or
     * [] goes to PositiveIntTypeExtension.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out PositiveIntType> =
        when (element) {
            is JsonPrimitive -> PositiveIntTypePrimitive.serializer()
            else -> PositiveIntTypeExtension.serializer()
        }
}
