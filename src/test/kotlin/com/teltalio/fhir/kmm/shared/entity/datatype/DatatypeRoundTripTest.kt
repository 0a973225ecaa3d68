/*
 * Decodes a Coding whose display has a "_display" shadow after ShadowPropertyMerger has merged it,
 * then encodes and decodes it again, and checks that both results keep the same variant and
 * values.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypePrimitive
import com.teltalio.fhir.kmm.shared.serializer.ShadowPropertyMerger
import com.teltalio.fhir.kmm.shared.util.JsonUtil
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DatatypeRoundTripTest {
    private val json = JsonUtil.create()

    @Test
    fun shadowPropertyGivesTheExtensionFormAndRoundTrips() {
        val fragment = """{"code":"410620009","display":"Well child visit","version":"20210131",
            "_display":{"extension":[{"url":"http://example.org/german","valueString":"U3"}]}}"""
        // The merge step comes before decoding; the assertions require that it turns display into
        // StringTypeExtension.
        val first = json.decodeFromJsonElement(Coding.serializer(), ShadowPropertyMerger.processFhirJsonRecursively(Json.parseToJsonElement(fragment)))
        // The second pass decodes the encoder's output without a merge step, so the encoded form
        // alone has to reproduce the extension variant.
        val again = json.decodeFromString(Coding.serializer(), json.encodeToString(Coding.serializer(), first))

        for (coding in listOf(first, again)) {
            // display came with its "_display" shadow, version without one
            assertTrue(coding.display is StringTypeExtension)
            assertEquals("Well child visit", coding.display?.value)
            // single() fails unless there is exactly one extension.
            assertEquals("U3", coding.display?.extension?.single()?.valueString?.value)
            assertTrue(coding.version is StringTypePrimitive)
            assertEquals("20210131", coding.version?.value)
        }
    }
}
