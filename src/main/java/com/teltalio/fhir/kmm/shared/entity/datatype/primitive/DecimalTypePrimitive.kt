/*
 * Holds a bare Double and its extension list, and is encoded through
 * DecimalTypePrimitiveSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DecimalTypePrimitiveSerializer::class)
class DecimalTypePrimitive() : DecimalType() {
    override var extension: MutableList<Extension>? = null

    override var value: Double? = null

    /**
     * Lets callers wrap a number directly; passing null gives an instance with no value and no
     * extensions.
     */
    constructor(num: Double?) : this() {
        value = num
    }
}
