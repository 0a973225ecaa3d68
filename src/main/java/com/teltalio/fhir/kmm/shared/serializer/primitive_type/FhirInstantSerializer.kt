package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads FHIR instants, which always carry date and time to the second. Text form, parsing and the
 * dropped zone offset are as in FhirDateTimeSerializer.
 */
object FhirInstantSerializer : KSerializer<LocalDateTime?> {
    // The FHIR instant pattern, with the zone made optional so that written values read back.
    private val instantPattern = Regex(
        "([0-9]([0-9]([0-9][1-9]|[1-9]0)|[1-9]00)|[1-9]000)-(0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]|3[0-1])" +
            "T([01][0-9]|2[0-3]):[0-5][0-9]:([0-5][0-9]|60)(\\.[0-9]+)?(Z|(\\+|-)((0[0-9]|1[0-3]):[0-5][0-9]|14:00))?"
    )

    /**
     * The descriptor is named "Instant", but the value is still a plain string.
     */
    private val instantDescriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override val descriptor get() = instantDescriptor

    override fun serialize(encoder: Encoder, value: LocalDateTime?) {
        if (value != null)
            // Reuses the dateTime formatter, so an instant is written without an offset. A zero
            // nanosecond part is left out.
            encoder.encodeString(FhirDateTimeSerializer.format(value))
        else
            encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        val encodedInstantString = decoder.decodeString()

        // This pattern demands the full date and time, unlike dateTime. Once it matches, parse()
        // always has at least 19 characters.
        if (!instantPattern.matches(encodedInstantString))
            throw FhirParsingException("Invalid format of instant: '$encodedInstantString' does not match the expected FHIR instant type format.")

        return FhirDateTimeSerializer.parse(encodedInstantString)
    }
}
