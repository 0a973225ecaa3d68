/*
 * Picks how an IntegerType is decoded from the shape of the JSON element, so one field can hold
 * either a bare number or an object form. It steers decoding only and works only with the Json
 * format.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object IntegerTypeSerializer : JsonContentPolymorphicSerializer<IntegerType>(IntegerType::class) {
    /**
     * JsonNull is a JsonPrimitive too, so both 7 and null go to the primitive serializer, while an
     * object or array, such as {}, goes to IntegerTypeExtension.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out IntegerType> =
        when (element) {
            is JsonPrimitive -> IntegerTypePrimitive.serializer()
            else -> IntegerTypeExtension.serializer()
        }
}
