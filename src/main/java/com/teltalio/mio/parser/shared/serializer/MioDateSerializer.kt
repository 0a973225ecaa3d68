package com.teltalio.mio.parser.shared.serializer

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes a date as a structure of six fields. Only year, month number and day of month are read
 * back, and the derived fields are written only for the reader's benefit.
 */
internal object MioDateSerializer: KSerializer<LocalDate?> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "LocalDate",
        builderAction = MioDateSerializerDescriptor
    )

    /**
     * Any field missing from the input keeps its default: year 0, month 1, day 1. An empty
     * structure, as written for a null date, decodes as null.
     */
    override fun deserialize(decoder: Decoder): LocalDate? {
        val dec = decoder.beginStructure(descriptor)
        var counter = 0
        var year = 0
        var monthNumber = 1
        var dayOfMonth = 1
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> year = dec.decodeIntElement(descriptor, i)
                1 -> monthNumber = dec.decodeIntElement(descriptor, i)
                // The month name, day-of-week and day-of-year fields can be derived from the date,
                // so their values are read past and not kept.
                2 -> dec.decodeStringElement(descriptor, i)
                3 -> dayOfMonth = dec.decodeIntElement(descriptor, i)
                4 -> dec.decodeStringElement(descriptor, i)
                5 -> dec.decodeIntElement(descriptor, i)
                else -> throw SerializationException("Unexpected index $i")
            }
            // stop after 50 elements in case the decoder never reports the end
            if ( counter++ == 49 ) throw SerializationException("Did not finish decode element.")
        }
        dec.endStructure(descriptor)

        // A combination that is not a real date, such as month 2 with day 30, makes this
        // constructor throw.
        return if (counter == 0) null else LocalDate(year, monthNumber, dayOfMonth)
    }

    override fun serialize(encoder: Encoder, value: LocalDate?) {
        val enc = encoder.beginStructure(descriptor)
        // A null value produces an empty structure, which decodes as null again.
        if (value != null) {
            enc.encodeIntElement(descriptor, 0, value.year)
            enc.encodeIntElement(descriptor, 1, value.monthNumber)
            enc.encodeStringElement(descriptor, 2, value.month.name)
            enc.encodeIntElement(descriptor, 3, value.dayOfMonth)
            enc.encodeStringElement(descriptor, 4, value.dayOfWeek.name)
            enc.encodeIntElement(descriptor, 5, value.dayOfYear)
        }
        enc.endStructure(descriptor)
    }

}
