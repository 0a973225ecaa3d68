/*
 * Concrete IdType whose whole encoding is handed to IdTypePrimitiveSerializer instead of per-field
 * generated serialization. An instance can be created empty, from a given string through setVal,
 * or with a fresh identifier from UuidGenerator.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.common.uuid.UuidGenerator
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = IdTypePrimitiveSerializer::class)
class IdTypePrimitive : IdType {

    override var extension: List<Extension>? = null
    override var value: String? = null

    constructor() : super()

    constructor(value: String?) : super() {
        setVal(value)
    }

    companion object {
        /**
         * Builds through the string constructor, so the generated id goes through setVal like any
         * other given value.
         */
        fun new(): IdTypePrimitive {
            return IdTypePrimitive(
                UuidGenerator().create()
            )
        }
    }

}
