/*
 * Tests the primitive serializers through JsonUtil's Json: instant shape dispatch and offset
 * dropping, precision filling for dateTime, and the split between FhirParsingException for pattern
 * failures and SerializationException for calendar failures.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.common.datetime.LocalTime
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantTypePrimitive
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.util.JsonUtil
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerializationException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PrimitiveSerializerTest {
    private val json = JsonUtil.create()
    private val ext = """"extension":[{"url":"http://example.org/e","valueString":"x"}]"""

    @Test
    fun instantSerializerChoosesByShapeAndKeepsClockTime() {
        // The +01:00 offset is dropped; the clock time 10:15:30.25 is kept.
        val plain = json.decodeFromString(InstantTypeSerializer, "\"2021-03-05T10:15:30.250+01:00\"")
        assertTrue(plain is InstantTypePrimitive)
        assertEquals(LocalDateTime(2021, 3, 5, 10, 15, 30, 250_000_000), plain.value)
        assertEquals("\"2021-03-05T10:15:30.25\"", json.encodeToString(InstantTypeSerializer, plain))
        // A JSON object goes to InstantTypeExtension, with the value under the key "+value".
        val withExt = json.decodeFromString(InstantTypeSerializer, """{"+value":"2021-03-05T10:15:30Z",$ext}""")
        assertTrue(withExt is InstantTypeExtension)
        assertEquals(LocalDateTime(2021, 3, 5, 10, 15, 30), withExt.value)
    }

    @Test
    fun instantNeedsDateAndTime() {
        // The instant pattern requires the time part, so a date alone fails the check.
        assertThrows<FhirParsingException> { json.decodeFromString(FhirInstantSerializer, "\"2021-03-05\"") }
    }

    @Test
    fun dateTimeOfLowerPrecisionFillsTheRest() {
        // Missing month parts default to their lowest values: "2021-06" becomes June 1st at 00:00.
        assertEquals(LocalDateTime(2021, 6, 1, 0, 0), json.decodeFromString(FhirDateTimeSerializer, "\"2021-06\""))
    }

    @Test
    fun dateTimeOutsideTheCalendarIsRejected() {
        // Month 13 fails the pattern; February 30 fits the pattern but fails in LocalDateTime, so
        // parse rethrows it.
        assertThrows<FhirParsingException> { json.decodeFromString(FhirDateTimeSerializer, "\"2021-13-01\"") }
        assertThrows<SerializationException> { json.decodeFromString(FhirDateTimeSerializer, "\"2021-02-30T10:00:00Z\"") }
    }

    @Test
    fun timeRoundTripsWithFraction() {
        val time = json.decodeFromString(FhirTimeSerializer, "\"09:05:07.5\"")
        // The one-digit fraction ".5" is padded to 500000000 nanoseconds and written back as ".5".
        assertEquals(LocalTime(9, 5, 7, 500_000_000), time)
        assertEquals("\"09:05:07.5\"", json.encodeToString(FhirTimeSerializer, time))
    }

    @Test
    fun malformedTimeAndBooleanAreRejected() {
        assertThrows<FhirParsingException> { json.decodeFromString(FhirTimeSerializer, "\"24:00:00\"") }
        assertThrows<SerializationException> { json.decodeFromString(BooleanTypeSerializer, "\"yes\"") }
    }
}
