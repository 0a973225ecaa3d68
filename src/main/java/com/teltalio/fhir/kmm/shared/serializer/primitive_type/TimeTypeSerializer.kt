/*
 * Chooses how a TimeType is decoded from the JSON element's shape, so a field may carry either a
 * bare time value or an object form. It affects decoding only and works only with the Json format.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.TimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.TimeTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.TimeTypePrimitive
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Serializer(forClass = TimeType::class)
object TimeTypeSerializer : JsonContentPolymorphicSerializer<TimeType>(TimeType::class) {
    /**
     * A quoted time string or null is a JsonPrimitive and goes to TimeTypePrimitive, which then
     * parses it with FhirTimeSerializer; objects and arrays go to TimeTypeExtension.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out TimeType> =
        when (element) {
            is JsonPrimitive -> TimeTypePrimitive.serializer()
            else -> TimeTypeExtension.serializer()
        }
}
