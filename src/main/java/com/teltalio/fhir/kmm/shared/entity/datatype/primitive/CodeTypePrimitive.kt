/*
 * A code primitive whose whole encoding, value and extensions alike, is handed to
 * CodeTypePrimitiveSerializer rather than per-property serializers, and which can be built
 * straight from a code string.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CodeTypePrimitiveSerializer::class)
class CodeTypePrimitive() : CodeType() {
    /**
     * Starts null and stays null until set or passed to the secondary constructor.
     */
    override var value: String? = null
    override var extension: MutableList<Extension>? = null

    /**
     * Sets value directly, so a null argument leaves the value null.
     */
    constructor(code: String?): this() {
        value = code
    }
}
