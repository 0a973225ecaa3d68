/*
 * Chooses how a JSON CodeType is decoded by inspecting the raw element before decoding starts.
 * Scalars go to CodeTypePrimitive's serializer, and objects and arrays go to CodeTypeExtension's.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object CodeTypeSerializer : JsonContentPolymorphicSerializer<CodeType>(
    baseClass = CodeType::class
) {
    /**
     * Replaces the base class's default descriptor with one named after CodeType that holds no
     * elements.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(CodeType::class.qualifiedName!!, elementsCount = 0)

    /**
     * JsonNull is a JsonPrimitive, so a null element also takes the primitive branch.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out CodeType> = when (element) {
        is JsonPrimitive -> CodeTypePrimitive.serializer()
        else -> CodeTypeExtension.serializer()
    }
}
