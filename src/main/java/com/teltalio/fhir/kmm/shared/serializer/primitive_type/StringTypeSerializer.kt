/*
 * Decides how a StringType is decoded by looking at whether the JSON element is a primitive or a
 * structured value. The decision is made on the parsed tree, so the serializer needs the Json
 * format.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object StringTypeSerializer : JsonContentPolymorphicSerializer<StringType>(StringType::class) {
    /**
     * For example, "abc", 12 and null all count as JsonPrimitive and reach StringTypePrimitive;
     * only objects and arrays reach StringTypeExtension.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out StringType> =
        when (element) {
            is JsonPrimitive -> StringTypePrimitive.serializer()
            else -> StringTypeExtension.serializer()
        }
}
