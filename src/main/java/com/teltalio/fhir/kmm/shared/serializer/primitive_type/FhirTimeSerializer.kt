/*
 * Converts between FHIR time text and LocalTime in two stages: deserialize checks the whole string
 * against timePattern, then reads the parts at fixed positions. Text that breaks the pattern fails
 * with FhirParsingException; text that fits the pattern but not LocalTime fails with
 * SerializationException. A null value is written as JSON null.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.common.datetime.LocalTime
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes FHIR times "hh:mm:ss", with a fraction of a second when there is one.
 */
object FhirTimeSerializer : KSerializer<LocalTime?> {
    /**
     * Has no zone part; hours run 00 to 23, so "24:00:00" is rejected, while second 60 passes and
     * the fraction may have any number of digits.
     */
    private val timePattern = Regex("([01][0-9]|2[0-3]):[0-5][0-9]:([0-5][0-9]|60)(\\.[0-9]+)?")

    private val timeDescriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalTime", PrimitiveKind.STRING)

    override val descriptor get() = timeDescriptor

    override fun serialize(encoder: Encoder, value: LocalTime?) {
        if (value != null) {
            // The fraction is written without trailing zeros, and left out when it is zero.
            val encodedTimeString =
                "${value.hour.toString().padStart(2, '0')}:" +
                    "${value.minute.toString().padStart(2, '0')}:" +
                    value.second.toString().padStart(2, '0') +
                    if (value.nano == 0) "" else "." + value.nano.toString().padStart(9, '0').trimEnd('0')
            encoder.encodeString(encodedTimeString)
        } else
            encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): LocalTime {
        val encodedTimeString = decoder.decodeString()

        if (!timePattern.matches(encodedTimeString))
            throw FhirParsingException("Invalid format of time: '$encodedTimeString' does not match the expected FHIR time type format.")

        // After the pattern check, anything past 8 characters starts with "." at index 8, so
        // substring(9) holds only the digits; "09:05:07.5" gives "5", padded to 500000000
        // nanoseconds, and a tenth digit or more is cut off.
        val fraction = if (encodedTimeString.length > 8) encodedTimeString.substring(9) else ""
        try {
            return LocalTime(
                hour = encodedTimeString.substring(0, 2).toInt(),
                minute = encodedTimeString.substring(3, 5).toInt(),
                second = encodedTimeString.substring(6, 8).toInt(),
                nano = if (fraction.isEmpty()) 0 else fraction.take(9).padEnd(9, '0').toInt(),
            )
        } catch (e: Exception) {
            // A leap second "60" passes the pattern but not LocalTime, and is rethrown here.
            throw SerializationException("Invalid format of time: '$encodedTimeString'", e)
        }
    }
}
