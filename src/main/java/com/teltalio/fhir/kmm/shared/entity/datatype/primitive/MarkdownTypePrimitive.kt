/*
 * Markdown string with extensions; the class-level annotation routes its serialization through
 * MarkdownTypePrimitiveSerializer instead of a generated serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.MarkdownTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MarkdownTypePrimitiveSerializer::class)
class MarkdownTypePrimitive : MarkdownType {
    @Serializable(SingleToListSerializer::class)
    override var extension: List<Extension>? = null
    override var value: String? = null

    constructor()

    /**
     * Wraps a possibly null string; extension stays null until it is set separately.
     */
    constructor(string: String?) : this() {
        value = string
    }
}
