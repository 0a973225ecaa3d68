/*
 * Validates FHIR code text. deserialize reads a string and returns it unchanged only if the whole
 * string matches codePattern, and otherwise throws FhirParsingException with the text in the
 * message. CodeTypePrimitiveSerializer uses it only for decoding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CodeTypePropertySerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(String::class.qualifiedName!!, elementsCount = 0)

    // Writes only an empty structure; the code value itself is encoded by CodeTypePrimitiveSerializer
    override fun serialize(encoder: Encoder, value: String) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    /**
     * matches requires the entire string to fit, so an empty string, leading or trailing
     * whitespace, or two whitespace characters in a row are rejected.
     */
    override fun deserialize(decoder: Decoder): String {
        val encodedCode = decoder.decodeString()
        if (!codePattern.matches(encodedCode))
            throw FhirParsingException("Invalid format of code: '$encodedCode' does not match the expected FHIR code type format.")

        return encodedCode
    }
}
