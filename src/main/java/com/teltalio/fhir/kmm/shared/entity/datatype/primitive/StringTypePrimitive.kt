/*
 * A StringType variant that serializes entirely through StringTypePrimitiveSerializer and holds
 * only a plain string value.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = StringTypePrimitiveSerializer::class)
class StringTypePrimitive() : StringType() {

    override var value : String? = null
    override var extension : List<Extension>? = null

    /**
     * Sets value through setVal and leaves extension null, e.g. StringTypePrimitive("a") prints
     * "StringTypePrimitive [a]".
     */
    constructor(value: String?) : this() {
        this.setVal(value)
    }
}
