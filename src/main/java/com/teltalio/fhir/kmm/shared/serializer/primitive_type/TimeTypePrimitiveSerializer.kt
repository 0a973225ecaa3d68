/*
 * Writes a TimeTypePrimitive by handing its value to FhirTimeSerializer, or null when there is no
 * value. It reads one back through the same serializer, so both directions share one time format.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.TimeTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = TimeTypePrimitive::class)
object TimeTypePrimitiveSerializer : KSerializer<TimeTypePrimitive> {
    override fun serialize(encoder: Encoder, value: TimeTypePrimitive) {
        // Delegating both encoding and decoding to FhirTimeSerializer means any change to the time
        // text format must be made there and not here.
        if (value.hasValue()) {
            encoder.encodeSerializableValue(FhirTimeSerializer, value.value!!)
            return
        }
        encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): TimeTypePrimitive {
        return TimeTypePrimitive(decoder.decodeSerializableValue(FhirTimeSerializer))
    }
}
