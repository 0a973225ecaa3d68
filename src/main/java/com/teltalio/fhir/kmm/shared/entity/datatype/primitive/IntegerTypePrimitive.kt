/*
 * Integer value with extensions; the class-level annotation routes its serialization through
 * IntegerTypePrimitiveSerializer instead of a generated serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IntegerTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = IntegerTypePrimitiveSerializer::class)
class IntegerTypePrimitive : IntegerType {
    @Serializable(SingleToListSerializer::class)
    override var extension: List<Extension>? = null
    override var value: Int? = null

    constructor(){
    }
    /**
     * Wraps a possibly null Int; extension stays null until it is set separately.
     */
    constructor(integer: Int?) : this() {
        value = integer
    }
}
