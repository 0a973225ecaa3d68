package com.teltalio.fhir.kmm.shared.serializer

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

object XhtmlNodeSerializer : JsonTransformingSerializer<String>(tSerializer = String.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // проверяем, что JSON-значение является строкой
        return if (element is JsonPrimitive) {
            // дополнительно можно проверить валидность XHTML
            element
        } else {
            // если пришел не примитив — возвращаем пустую строку
            JsonPrimitive("")
        }
    }
}
