/*
 * Checks that FhirParser turns a FHIR JSON bundle into XML and back without losing content, and
 * that malformed XML fails with ConverterException.
 */
package com.teltalio.fhir.kmm.shared

import com.teltalio.common.xml.ConverterException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class FhirParserConversionTest {
    /**
     * The "_gender" shadow has an extension but no gender value, so the round trip also has to
     * keep an extension-only primitive.
     */
    private val bundleJson = """
        {"resourceType":"Bundle","id":"b1","type":"document","entry":[{
          "fullUrl":"urn:uuid:8e3f0c4c-4c9d-4d87-8b7e-1f2a3b4c5d6e",
          "resource":{"resourceType":"Patient","id":"8e3f0c4c-4c9d-4d87-8b7e-1f2a3b4c5d6e",
            "name":[{"family":"Muster","given":["Max"]}],"birthDate":"2020-01-02",
            "_gender":{"extension":[{"url":"http://example.org/x","valueString":"y"}]}}}]}
    """

    @Test
    fun jsonToXmlAndBackKeepsTheContent() {
        val parser = FhirParser()
        val xml = parser.jsonToXml(bundleJson)
        assertTrue(xml.startsWith("<Bundle xmlns=\"http://hl7.org/fhir\">"))
        assertTrue(xml.contains("<family value=\"Muster\""))
        // Compares parsed JSON trees rather than strings, so key order and whitespace do not
        // matter.
        assertEquals(Json.parseToJsonElement(bundleJson), Json.parseToJsonElement(parser.xmlToJson(xml)))
    }

    @Test
    fun malformedInputThrowsConverterException() {
        // The XML stops partway through a tag.
        assertThrows<ConverterException> { FhirParser().xmlToJson("<Bundle xmlns=\"http://hl7.org/fhir\"><id") }
    }
}
