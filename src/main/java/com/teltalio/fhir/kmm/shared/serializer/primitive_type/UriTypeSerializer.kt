/*
 * Chooses the URI subtype from the JSON shape before decoding, so one property can hold either a
 * bare string or a richer object.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object UriTypeSerializer : JsonContentPolymorphicSerializer<UriType>(UriType::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out UriType> {
        // JsonNull also counts as a JsonPrimitive, so null goes to the primitive serializer, while
        // objects and arrays go to the extension form.
        return when (element) {
            is JsonPrimitive -> UriTypePrimitive.serializer()
            else -> UriTypeExtension.serializer()
        }
    }
}
