// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// converts FHIR R4 JSON to FHIR XML and back by handing on to HAPI FHIR's R4 parsers.
package com.teltalio.common.xml

import ca.uhn.fhir.context.FhirContext
import ca.uhn.fhir.parser.IParser
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

class Converter {
    fun jsonToXml(json: String): String = convert(json, fhirContext.newJsonParser(), fhirContext.newXmlParser(), ::toFhirJson)

    fun xmlToJson(xml: String): String = convert(xml, fhirContext.newXmlParser(), fhirContext.newJsonParser()) { it }

    private fun convert(input: String, from: IParser, to: IParser, prepare: (String) -> String): String =
        try {
            // Keeps each entry's own resource id instead of replacing it with the entry's fullUrl.
            to.encodeResourceToString(from.setOverrideResourceIdWithBundleEntryFullUrl(false).parseResource(prepare(input)))
        } catch (e: Exception) {
            throw ConverterException("FHIR conversion failed: ${e.message}", e)
        }

    // The callers write a primitive that carries an extension as {"+value": v, "extension": [...]};
    // FHIR JSON, which HAPI reads, splits it into x: v and _x: {"extension": [...]}.
    private fun toFhirJson(json: String): String = splitValues(Json.parseToJsonElement(json)).toString()

    private fun splitValues(element: JsonElement): JsonElement = when (element) {
        is JsonArray -> JsonArray(element.map(::splitValues))
        is JsonObject -> JsonObject(buildMap {
            element.forEach { (name, member) ->
                val items = member as? JsonArray ?: listOf(member)
                if (items.none { it is JsonObject && VALUE in it }) {
                    put(name, splitValues(member))
                    return@forEach
                }
                val values = items.map { (it as? JsonObject)?.get(VALUE) ?: it }
                val rests = items.map { item ->
                    (item as? JsonObject)?.takeIf { VALUE in it && it.size > 1 }?.let { splitValues(JsonObject(it - VALUE)) } ?: JsonNull
                }
                if (member is JsonArray) {
                    put(name, JsonArray(values))
                    if (rests.any { it != JsonNull }) put("_$name", JsonArray(rests))
                } else {
                    if (values.single() != JsonNull) put(name, values.single())
                    if (rests.single() != JsonNull) put("_$name", rests.single())
                }
            }
        })
        else -> element
    }

    private companion object {
        const val VALUE = "+value"

        val fhirContext: FhirContext by lazy { FhirContext.forR4() }
    }
}
