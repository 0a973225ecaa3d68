/*
 * Routes URL decoding by JSON shape, so a field accepts either a plain string or an object
 * carrying extensions.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object UrlTypeSerializer : JsonContentPolymorphicSerializer<UrlType>(UrlType::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out UrlType> {
        return when (element) {
            is JsonPrimitive -> UrlTypePrimitive.serializer()
            else -> UrlTypeExtension.serializer()
        }
    }
}
