/*
 * Chooses the concrete deserializer for the BooleanType family from the JSON shape before
 * decoding. A bare primitive such as true goes to BooleanTypePrimitive, and any other shape, such
 * as an object carrying extensions, goes to BooleanTypeExtension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object BooleanTypeSerializer: JsonContentPolymorphicSerializer<BooleanType>(BooleanType::class) {
    /**
     * One optional "value" element is declared, unlike the zero-element descriptors of the other
     * shape-selecting serializers here.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType", null, 1).apply {
            addElement("value", isOptional = true)
        }

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BooleanType> {
        // JsonNull counts as a JsonPrimitive, so a null value also picks the primitive serializer.
        return if (element is JsonPrimitive)
            BooleanTypePrimitive.serializer()
        else
            BooleanTypeExtension.serializer()
    }
}
