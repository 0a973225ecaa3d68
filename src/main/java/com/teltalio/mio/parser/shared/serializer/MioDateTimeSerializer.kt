package com.teltalio.mio.parser.shared.serializer

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Same layout as the date serializer, with time fields added at indices 6 to 9.
 */
internal object MioDateTimeSerializer : KSerializer<LocalDateTime?> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "LocalDateTime",
        builderAction = MioDateTimeSerializerDescriptor
    )

    /**
     * Any missing field falls back to its default, so a bare date decodes as midnight; an empty
     * structure, as written for a null date-time, decodes as null.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime? {
        var year = 0
        var monthNumber = 1
        var dayOfMonth = 1
        var hour = 0
        var minute = 0
        var second = 0
        var nanosecond = 0
        val dec = decoder.beginStructure(descriptor)
        var counter = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> year = dec.decodeIntElement(descriptor, i)
                1 -> monthNumber = dec.decodeIntElement(descriptor, i)
                // Derived fields at indices 2, 4 and 5 are read past, as in the date serializer.
                2 -> dec.decodeStringElement(descriptor, i)
                3 -> dayOfMonth = dec.decodeIntElement(descriptor, i)
                4 -> dec.decodeStringElement(descriptor, i)
                5 -> dec.decodeIntElement(descriptor, i)
                6 -> hour = dec.decodeIntElement(descriptor, i)
                7 -> minute = dec.decodeIntElement(descriptor, i)
                8 -> second = dec.decodeIntElement(descriptor, i)
                9 -> nanosecond = dec.decodeIntElement(descriptor, i)
                else -> throw SerializationException("Unexpected index $i while deserializing LocalDateTime")
            }
            // stop after 50 elements in case the decoder never reports the end
            if ( counter++ == 49 ) throw SerializationException("Did not finish decode element.")
        }
        dec.endStructure(descriptor)

        // Values that are out of range, such as hour 24 or an impossible date, make this
        // constructor throw.
        return if (counter == 0) null else LocalDateTime(year, monthNumber, dayOfMonth, hour, minute, second, nanosecond)
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime?) {
        val enc = encoder.beginStructure(descriptor)
        // A null value is written as an empty structure, which reads back as null.
        if (value != null) {
            enc.encodeIntElement(descriptor, 0, value.year)
            enc.encodeIntElement(descriptor, 1, value.monthNumber)
            enc.encodeStringElement(descriptor, 2, value.month.name)
            enc.encodeIntElement(descriptor, 3, value.dayOfMonth)
            enc.encodeStringElement(descriptor, 4, value.dayOfWeek.name)
            enc.encodeIntElement(descriptor, 5, value.dayOfYear)

            enc.encodeIntElement(descriptor, 6, value.hour)
            enc.encodeIntElement(descriptor, 7, value.minute)
            enc.encodeIntElement(descriptor, 8, value.second)
            enc.encodeIntElement(descriptor, 9, value.nanosecond)
        }
        enc.endStructure(descriptor)
    }
}
