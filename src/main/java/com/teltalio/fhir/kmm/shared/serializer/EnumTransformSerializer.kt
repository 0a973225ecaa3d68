package com.teltalio.fhir.kmm.shared.serializer

import com.teltalio.fhir.kmm.shared.enumeration.EnumerationExtension
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * TransformSerializer for enums.
 *
 * In the FHIR JSON representation, there are EnumExtensions that are either just the enum string value or a JsonObject (enumExtension). This function makes sure that the (de-)serializer gets EnumExtension so that the serializer can deserialize it without a problem.
 */
internal class EnumTransformSerializer<T : Enum<T>>(dataSerializer: KSerializer<T>) :
    JsonTransformingSerializer<EnumerationExtension<T>>(EnumerationExtension.serializer(dataSerializer)) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // A bare primitive is wrapped as {"+value": primitive} so both JSON shapes reach the
        // EnumerationExtension serializer as an object; an existing object passes through
        // unchanged.
        val enumElement = when (element) {
            is JsonObject -> element
            is JsonPrimitive -> JsonObject(
                mapOf("+value" to element),
            )
            else -> throw FhirParsingException(
                "Enum in JSON can ony be either a primitive value or a jsonObject (enum extension)!\n" +
                    "Wrong source: $element",
            )
        }

        // Arrays and null are rejected above, so the result here is always a JsonObject.
        return enumElement
    }
}
