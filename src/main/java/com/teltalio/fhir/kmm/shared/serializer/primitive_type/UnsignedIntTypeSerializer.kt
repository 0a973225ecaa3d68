/*
 * Routes decoding of an UnsignedIntType by the shape of the parsed JSON element, so one field can
 * be a bare number or an object form. Only decoding uses this choice, and the serializer needs the
 * Json format.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Serializer(forClass = UnsignedIntType::class)
object UnsignedIntTypeSerializer : JsonContentPolymorphicSerializer<UnsignedIntType>(UnsignedIntType::class) {
    /**
     * For example, 0, 3 and null are JsonPrimitive values and go to UnsignedIntTypePrimitive,
     * while an object such as {} goes to UnsignedIntTypeExtension.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out UnsignedIntType> =
        when (element) {
            is JsonPrimitive -> UnsignedIntTypePrimitive.serializer()
            else -> UnsignedIntTypeExtension.serializer()
        }
}
