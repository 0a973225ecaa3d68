/*
 * Holds a URL as a nullable string plus optional extensions, and UrlTypePrimitiveSerializer
 * handles its encoding.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UrlTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = UrlTypePrimitiveSerializer::class)
class UrlTypePrimitive() : UrlType() {
    override var extension: List<Extension>? = null
    override var value: String? = null

    /**
     * Runs the empty constructor first, so both fields start null before setVal receives the
     * string.
     */
    constructor(str: String?): this() {
        setVal(str)
    }
}
