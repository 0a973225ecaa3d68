/*
 * Converts a MioEnum to and from a four-element structure for any enum type that implements
 * IFhirEnum, with the enum constant itself handled by the serializer passed in. Writing emits the
 * value, its extensions and both display texts. Reading rebuilds a MioEnum from the value and
 * extensions alone, so display texts in the payload have no effect on the result. A missing value
 * or an unknown element index fails the read.
 */
package com.teltalio.mio.parser.shared.serializer

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

class MioEnumSerializer<T>(
    private val dataSerializer: KSerializer<T>
) : KSerializer<MioEnum<T>> where T : Enum<*>, T : IFhirEnum {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("MioEnum") {
        element<String>("value")
        element("extension", serializer<List<MioExtension>>().descriptor)
        // The key names are taken from the MioEnum property names, so renaming display or
        // displayGerman also renames these elements in the payload.
        element<String>(MioEnum<*>::display.name)
        element<String>(MioEnum<*>::displayGerman.name)
    }

    // Upper bound on elements read before decoding is treated as unfinished
    private val maxDecodeIterations = 50

    override fun deserialize(decoder: Decoder): MioEnum<T> = decoder.decodeStructure(descriptor) {
        var value: T? = null
        var extension: List<MioExtension> = emptyList()

        for (i in 0 until maxDecodeIterations) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> value = decodeSerializableElement(descriptor, 0, dataSerializer)
                1 -> extension = decodeSerializableElement(descriptor, 1, ListSerializer(MioExtension.serializer()))
                // display texts are read past and not kept, since both follow from the value
                2, 3 -> decodeStringElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unexpected index $index")
            }
            // The check runs after the element is handled, so DECODE_DONE on the last pass breaks
            // before reaching it; only a fiftieth element read without reaching the end throws.
            if (i == maxDecodeIterations - 1) {
                throw SerializationException("Did not finish decode element.")
            }
        }
        MioEnum(value ?: throw SerializationException("Error deserializing null MioEnum."), extension)
    }

    override fun serialize(encoder: Encoder, value: MioEnum<T>) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, dataSerializer, value.value)
        encodeSerializableElement(descriptor, 1, ListSerializer(MioExtension.serializer()), value.extension)
        // A null display is written as an empty string; reading skips these texts, so the empty
        // string never reaches a decoded MioEnum.
        encodeStringElement(descriptor, 2, value.display ?: "")
        encodeStringElement(descriptor, 3, value.displayGerman ?: "")
    }
}
