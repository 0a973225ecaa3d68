package com.teltalio.fhir.kmm.shared.entity.datatype

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Address
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.AddressType
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Attachment
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPointSystem
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPointUse
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Range
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.ShadowPropertyMerger
import com.teltalio.fhir.kmm.shared.util.JsonUtil
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DatatypeRoundTripTest {

    @Serializable
    private class Holder(
        val identifier: Identifier? = null,
        val reference: Reference? = null,
        val address: Address? = null,
        val telecom: ContactPoint? = null,
        val attachment: Attachment? = null,
        val range: Range? = null,
        val active: BooleanType? = null,
    )

    private val fragment = """
        {"identifier":{"use":"official","type":{"coding":[{"system":"http://terminology.hl7.org/CodeSystem/v2-0203","code":"MR"}]},
           "system":"http://example.org/mrn","value":"12345","period":{"start":"2020-01"},"assigner":{"display":"Klinik"}},
         "reference":{"reference":"Patient/p1","type":"Patient","identifier":{"system":"http://example.org/ids","value":"p-1"},"display":"Max Muster"},
         "address":{"use":"home","type":"postal","line":["Hauptstr. 1"],"city":"Berlin","postalCode":"10115","country":"DE",
           "_city":{"extension":[{"url":"http://example.org/district","valueString":"Mitte"}]}},
         "telecom":{"system":"phone","value":"+49 30 1234","use":"work","rank":1},
         "attachment":{"contentType":"application/pdf","language":"de","url":"http://example.org/a.pdf","size":2048,"title":"Befund",
           "creation":"2021-03-05T10:15:30+01:00"},
         "range":{"low":{"value":1.5,"unit":"mg"},"high":{"value":3,"unit":"mg"}},
         "active":true,"_active":{"extension":[{"url":"http://example.org/flag","valueString":"x"}]}}
    """

    private val json = JsonUtil.create()

    private fun decode(text: String): Holder =
        json.decodeFromJsonElement(Holder.serializer(), ShadowPropertyMerger.processFhirJsonRecursively(Json.parseToJsonElement(text)))

    @Test
    fun fragmentRoundTripsWithItsValues() {
        val first = decode(fragment)
        val again = json.decodeFromString(Holder.serializer(), json.encodeToString(Holder.serializer(), first))

        for (holder in listOf(first, again)) {
            with(holder.identifier!!) {
                assertEquals("official", use?.value)
                assertEquals("MR", type?.coding?.single()?.code?.value)
                assertEquals("http://example.org/mrn", system?.value)
                assertEquals("12345", value?.value)
                assertEquals(LocalDateTime(2020, 1, 1, 0, 0), period?.start?.value)
                assertEquals("Klinik", assigner?.display?.value)
            }
            with(holder.reference!!) {
                assertEquals("Patient/p1", reference?.value)
                assertEquals("Patient", type?.value)
                assertEquals("p-1", identifier?.value?.value)
                assertEquals("Max Muster", display?.value)
            }
            with(holder.address!!) {
                assertEquals(AddressType.POSTAL, type?.value)
                assertEquals(listOf("Hauptstr. 1"), line?.map { it.value })
                // city came with its "_city" shadow, postalCode without one
                assertTrue(city is StringTypeExtension)
                assertEquals("Berlin", city?.value)
                assertEquals("Mitte", city?.extension?.single()?.valueString?.value)
                assertTrue(postalCode is StringTypePrimitive)
                assertEquals("10115", postalCode?.value)
                assertEquals("DE", country?.value)
            }
            with(holder.telecom!!) {
                assertEquals(ContactPointSystem.PHONE, system?.value)
                assertEquals("+49 30 1234", value)
                assertEquals(ContactPointUse.WORK, use?.value)
                assertEquals(1, rank?.value)
            }
            with(holder.attachment!!) {
                assertEquals("application/pdf", contentType?.value)
                assertEquals("http://example.org/a.pdf", url?.value)
                assertEquals(2048, size?.value)
                assertEquals("Befund", title?.value)
                assertEquals(LocalDateTime(2021, 3, 5, 10, 15, 30), creation?.value)
            }
            assertEquals(1.5, holder.range?.low?.value?.value)
            assertEquals(3.0, holder.range?.high?.value?.value)
            assertTrue(holder.active is BooleanTypeExtension)
            assertEquals(true, holder.active?.value)
            assertEquals("http://example.org/flag", holder.active?.extension?.single()?.url?.value)
        }
    }

    @Test
    fun malformedDateTimeFailsTheWholeFragment() {
        assertThrows<FhirParsingException> { decode("""{"attachment":{"creation":"2021-13-01"}}""") }
    }
}
