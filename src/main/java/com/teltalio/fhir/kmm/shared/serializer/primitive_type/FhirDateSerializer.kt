/*
 * Converts between LocalDate and FHIR date text in year, year-month or year-month-day form.
 * Deserialization first checks the whole string against datePattern. It then slices fixed
 * positions according to the string's length and fills a missing month or day with 1.
 * Serialization always writes the full zero-padded form, or null for a null date.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FhirDateSerializer : KSerializer<LocalDate?> {
    // NOTE: Not implementing check for incorrect days of month, e.g. February 30th
    // NOTE: Not implementing leap years rules
    private val datePattern = Regex("([0-9]([0-9]([0-9][1-9]|[1-9]0)|[1-9]00)|[1-9]000)(-(0[1-9]|1[0-2])(-(0[1-9]|[1-2][0-9]|3[0-1]))?)?")
    private val dateDescriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)

    override val descriptor get() = dateDescriptor

    override fun serialize(encoder: Encoder, value: LocalDate?) {
        if (value != null) {
            // Each part is left-padded with zeros: year 5 becomes 0005 and month 3 becomes 03, so
            // the parts always have four, two and two digits.
            val encodedDateTimeString =
                "${value.year.toString().padStart(4, '0')}-" +
                "${value.monthNumber.toString().padStart(2, '0')}-" +
                value.dayOfMonth.toString().padStart(2, '0')
            encoder.encodeString(encodedDateTimeString)
        } else
            encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): LocalDate {
        val encodedDateString = decoder.decodeString()

        if (!datePattern.matches(encodedDateString))
            throw FhirParsingException("Invalid format of date: '$encodedDateString' does not match the expected FHIR date type format.")

        // The length picks the form. Length 4 is year only, length 7 adds a month at positions
        // 5–6, and length 10 adds a day at 8–9. A 7-character input therefore gets day 1.
        val dateLength = encodedDateString.length

        try {
            return LocalDate(
                year = if (dateLength >= 4) encodedDateString.substring(0, 4).toInt() else 0,
                monthNumber = if (dateLength >= 7) encodedDateString.substring(5, 7).toInt() else 1,
                dayOfMonth = if (dateLength >= 10) encodedDateString.substring(8, 10).toInt() else 1,
            )
        } catch (e: Exception) {
            // Days the pattern accepts but the month lacks reach the LocalDate constructor. Its
            // failure is rethrown here, with the original exception as the cause.
            throw SerializationException("Invalid format of date: '$encodedDateString'", e)
        }
    }
}
