// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// converts FHIR R4 JSON to FHIR XML and back by handing on to HAPI FHIR's R4 parsers.
package com.teltalio.common.xml

import ca.uhn.fhir.context.FhirContext
import ca.uhn.fhir.parser.IParser

class Converter {
    fun jsonToXml(json: String): String = convert(json, fhirContext.newJsonParser(), fhirContext.newXmlParser())

    fun xmlToJson(xml: String): String = convert(xml, fhirContext.newXmlParser(), fhirContext.newJsonParser())

    private fun convert(input: String, from: IParser, to: IParser): String =
        try {
            // Keeps each entry's own resource id instead of replacing it with the entry's fullUrl.
            to.encodeResourceToString(from.setOverrideResourceIdWithBundleEntryFullUrl(false).parseResource(input))
        } catch (e: Exception) {
            throw ConverterException("FHIR conversion failed: ${e.message}", e)
        }

    private companion object {
        val fhirContext: FhirContext by lazy { FhirContext.forR4() }
    }
}
