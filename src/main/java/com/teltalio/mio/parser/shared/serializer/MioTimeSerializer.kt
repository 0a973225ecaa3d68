/*
 * Maps a nullable LocalTime to and from a structure of integer time fields. Writing a non-null
 * time emits the hour, minute, second and nano elements. Writing null emits an empty structure,
 * which the reader turns back into null because it sees DECODE_DONE on its first pass. The element
 * indices used in serialize and deserialize must match the descriptor order.
 */
package com.teltalio.mio.parser.shared.serializer

import com.teltalio.common.datetime.LocalTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Reads a time from hour, minute, second and nano elements. Absent elements read as 0, so a
 * payload with only hour 9 and minute 30 gives 09:30:00.0; a structure with no elements, as
 * written for a null time, reads as null.
 */
object MioTimeSerializer : KSerializer<LocalTime?> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LocalTime") {
        element<Short>("hour")
        element<Short>("minute")
        element<Short>("second", isOptional = true)
        element<Int>("milli", isOptional = true)
        element<Int>("nano", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): LocalTime? = decoder.decodeStructure(descriptor) {
        var hour = 0
        var minute = 0
        var second = 0
        var nano = 0

        // At most 50 elements are read; reaching the limit fails
        for (i in 0 until 50) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> hour = decodeIntElement(descriptor, 0)
                1 -> minute = decodeIntElement(descriptor, 1)
                2 -> second = decodeIntElement(descriptor, 2)
                3 -> nano = decodeIntElement(descriptor, 3)
                4 -> nano = decodeIntElement(descriptor, 4)
                // Only an empty structure yields null; any single element, even just second, makes
                // a time with the other fields at 0.
                CompositeDecoder.DECODE_DONE -> if (i == 0) return@decodeStructure null else break
                else -> throw SerializationException("Unexpected index $index")
            }
            // The check runs after the element is handled, so ending on the fiftieth pass via
            // DECODE_DONE breaks first; a fiftieth real element throws.
            if (i == 49) {
                throw SerializationException("Did not finish decode element.")
            }
        }
        LocalTime(hour, minute, second, nano)
    }

    override fun serialize(encoder: Encoder, value: LocalTime?) = encoder.encodeStructure(descriptor) {
        // Returning before any element is written leaves the structure empty, which is the shape
        // deserialize reads as null.
        value ?: return@encodeStructure
        encodeIntElement(descriptor, 0, value.hour)
        encodeIntElement(descriptor, 1, value.minute)
        encodeIntElement(descriptor, 2, value.second)
        encodeIntElement(descriptor, 3, value.nano)
    }
}
