/*
 * A PositiveIntType variant that kotlinx.serialization encodes and decodes entirely through
 * PositiveIntTypePrimitiveSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.PositiveIntTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = PositiveIntTypePrimitiveSerializer::class)
class PositiveIntTypePrimitive() : PositiveIntType() {

    override var value : Int? = null
    override var extension : List<Extension>? = null

    /**
     * Goes through setVal, which only assigns value and returns this, so extension stays null.
     */
    constructor(num : Int?) : this() {
        this.setVal(num)
    }
}
