/*
 * Deserializes a list that may arrive as one bare JSON value or as an array. A non-array element
 * is wrapped in a one-item array before the list serializer reads it, and serialization is left
 * unchanged.
 */
package com.teltalio.fhir.kmm.shared.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

class SingleToListSerializer<T>(
    private val dataSerializer: KSerializer<T>
) : JsonTransformingSerializer<List<T>>(ListSerializer(dataSerializer)) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return if (element !is JsonArray) JsonArray(listOf(element)) else element
    }
}
