/*
 * Chooses the concrete deserializer for the CanonicalType family from the JSON shape before
 * decoding. A bare primitive such as a URL string goes to CanonicalTypePrimitive, and any other
 * shape, such as an object, goes to CanonicalTypeExtension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object CanonicalTypeSerializer: JsonContentPolymorphicSerializer<CanonicalType>(CanonicalType::class) {
    /**
     * No elements are declared, so the descriptor carries only the serial name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType", null, 0)

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CanonicalType> {
        // JsonNull is a JsonPrimitive, so a null value is also sent to the primitive serializer.
        return if (element is JsonPrimitive)
            CanonicalTypePrimitive.serializer()
        else
            CanonicalTypeExtension.serializer()
    }
}
