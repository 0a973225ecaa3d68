/*
 * Writes an IntegerTypePrimitive as a plain number when it holds a value and as null when it does
 * not, and reads one back by wrapping a decoded Int.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerTypePrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = IntegerTypePrimitive::class)
object IntegerTypePrimitiveSerializer : KSerializer<IntegerTypePrimitive> {
    override fun serialize(encoder: Encoder, value: IntegerTypePrimitive) {
        // Only a present value reaches toInt and encodeInt, so `!!` runs only after hasValue
        // returns true; deserialize has no null branch and always wraps whatever decodeInt
        // returns.
        if (value.hasValue()) {
            encoder.encodeInt(value.value!!.toInt())
            return
        }
        encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): IntegerTypePrimitive {
        return IntegerTypePrimitive(decoder.decodeInt())
    }
}
