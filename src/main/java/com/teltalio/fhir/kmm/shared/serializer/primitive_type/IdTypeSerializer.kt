/*
 * Decodes an IdType by first choosing the concrete class from the shape of the JSON element, so
 * both forms decode through one serializer.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * JsonNull is a JsonPrimitive, so a JSON null also goes to IdTypePrimitive; the descriptor is the
 * default one that the base class builds.
 */
object IdTypeSerializer : JsonContentPolymorphicSerializer<IdType>(IdType::class) {
    /**
     * A bare JSON primitive becomes IdTypePrimitive; objects and arrays go to IdTypeExtension,
     * the form that carries extensions.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out IdType> =
        when (element) {
            is JsonPrimitive -> IdTypePrimitive.serializer()
            else -> IdTypeExtension.serializer()
        }
}
