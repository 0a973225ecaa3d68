package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.MarkdownTypeSerializer

import kotlinx.serialization.Serializable

/**
 * A human- or machine-generated supporting information item.
 * Used to record notes and annotations.
 */
@Serializable
class FhirAnnotation(

    /**
     * Additional content defined by implementations
     * -------------------
     * May be used to represent additional information that is not part of the basic definition of the element.
     * To make the use of extensions safe and manageable, there is a strict set of governance applied to the definition
     * and use of extensions.
     * @see [extension elements on R4]( https://build.fhir.org/extensibility.html#extensions)
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
) : Type() {
    /**
     * The individual responsible for adding the annotation.
     */
    var author:
            @Serializable(with = MultiTypeSerializer::class)
    Type? = null

    /**
     * Indicates when this particular annotation was made
     */
    var time: @Serializable(with = DateTimeTypeSerializer::class) DateTimeType? = null

    /**
     * The annotation  - text content (as markdown)
     */
    @Serializable(with = MarkdownTypeSerializer::class)
    var text: MarkdownType? = null
}
