package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads FHIR dateTimes of year up to fractional-second precision and writes full date and time.
 * A zone offset is accepted but not kept: the value holds the clock time as written, and the
 * output carries no offset.
 */
object FhirDateTimeSerializer : KSerializer<LocalDateTime?> {
    // The FHIR dateTime pattern, with the zone made optional so that written values read back.
    private val dateTimePattern = Regex(
        "([0-9]([0-9]([0-9][1-9]|[1-9]0)|[1-9]00)|[1-9]000)(-(0[1-9]|1[0-2])(-(0[1-9]|[1-2][0-9]|3[0-1])" +
            "(T([01][0-9]|2[0-3]):[0-5][0-9]:([0-5][0-9]|60)(\\.[0-9]+)?(Z|(\\+|-)((0[0-9]|1[0-3]):[0-5][0-9]|14:00))?)?)?)?"
    )

    /**
     * The descriptor is a plain string, so the value appears in JSON as one quoted text, not as an
     * object.
     */
    private val dateTimeDescriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override val descriptor get() = dateTimeDescriptor

    override fun serialize(encoder: Encoder, value: LocalDateTime?) {
        // A null value is written as JSON null rather than as an empty string.
        if (value != null)
            encoder.encodeString(format(value))
        else
            encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        val encodedDateTimeString = decoder.decodeString()

        // The pattern runs first, so parse() can cut the text at fixed offsets. Only calendar
        // errors are left for parse() to catch.
        if (!dateTimePattern.matches(encodedDateTimeString))
            throw FhirParsingException("Invalid format of dateTime: '$encodedDateTimeString' does not match the expected FHIR dateTime type format.")

        return parse(encodedDateTimeString)
    }

    /**
     * "yyyy-MM-dd'T'HH:mm:ss", followed by the fraction of a second without trailing zeros when
     * there is one.
     */
    internal fun format(value: LocalDateTime): String =
        "${value.year.toString().padStart(4, '0')}-" +
            "${value.monthNumber.toString().padStart(2, '0')}-" +
            "${value.dayOfMonth.toString().padStart(2, '0')}T" +
            "${value.hour.toString().padStart(2, '0')}:" +
            "${value.minute.toString().padStart(2, '0')}:" +
            value.second.toString().padStart(2, '0') +
            if (value.nanosecond == 0) "" else "." + value.nanosecond.toString().padStart(9, '0').trimEnd('0')

    /**
     * Parses text that already matched a FHIR pattern. Missing parts default to their lowest
     * value, so "2021-06" gives June 1st 2021 at 00:00; digits past nanoseconds are cut off.
     */
    internal fun parse(text: String): LocalDateTime {
        // The length shows the precision: 4 is a year, 7 adds the month, 10 adds the day, and 19
        // or more adds the time.
        val length = text.length
        // The fraction ends at the first non-digit, which drops any offset. For example,
        // "2021-06-01T10:20:30.5+01:00" gives "5", which pads to 500000000 ns.
        val fraction = if (length > 19 && text[19] == '.') text.substring(20).takeWhile { it.isDigit() } else ""
        try {
            return LocalDateTime(
                year = text.substring(0, 4).toInt(),
                monthNumber = if (length >= 7) text.substring(5, 7).toInt() else 1,
                dayOfMonth = if (length >= 10) text.substring(8, 10).toInt() else 1,
                hour = if (length >= 19) text.substring(11, 13).toInt() else 0,
                minute = if (length >= 19) text.substring(14, 16).toInt() else 0,
                second = if (length >= 19) text.substring(17, 19).toInt() else 0,
                nanosecond = if (fraction.isEmpty()) 0 else fraction.take(9).padEnd(9, '0').toInt(),
            )
        } catch (e: Exception) {
            // Values the pattern allows but the calendar does not, such as "2021-02-30" or a leap
            // second, fail in LocalDateTime and are rethrown here.
            throw SerializationException("Invalid format of dateTime: '$text'", e)
        }
    }
}
