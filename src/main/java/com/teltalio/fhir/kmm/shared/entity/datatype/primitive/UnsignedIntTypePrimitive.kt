package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UnsignedIntTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = UnsignedIntTypePrimitiveSerializer::class)
class UnsignedIntTypePrimitive : UnsignedIntType {
    constructor() : super()

    constructor(
        num: Int?
    ) : super() {
        // Routed through setVal, not a direct value assignment; a null num is passed on
        // unchanged.
        setVal(num)
    }

    override var extension: List<Extension>? = null

    override var value: Int? = null
}
