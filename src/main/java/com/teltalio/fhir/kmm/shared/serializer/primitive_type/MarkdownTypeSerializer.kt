/*
 * Chooses between the bare-string and object forms of a MarkdownType by inspecting the parsed JSON
 * element before any decoding. The choice applies to reading only and needs the Json format.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Serializer(forClass = MarkdownType::class)
object MarkdownTypeSerializer : JsonContentPolymorphicSerializer<MarkdownType>(MarkdownType::class) {
    /**
     * Any primitive, whether a quoted string, a number, a boolean or null, is sent to
     * MarkdownTypePrimitive, so the primitive serializer decides whether it is accepted; only
     * objects and arrays go to MarkdownTypeExtension.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out MarkdownType> =
        when (element) {
            is JsonPrimitive -> MarkdownTypePrimitive.serializer()
            else -> MarkdownTypeExtension.serializer()
        }
}
