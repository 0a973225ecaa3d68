/*
 * Base64BinaryTypePrimitive is a concrete byte-array type serialized by
 * Base64BinaryTypePrimitiveSerializer, built either empty or from a byte array.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.Base64BinaryTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = Base64BinaryTypePrimitiveSerializer::class)
class Base64BinaryTypePrimitive() : Base64BinaryType()
{
    /**
     * Body property initializers run inside this() before this assignment, so value's null
     * initializer cannot overwrite bytes; the array is stored without copying.
     */
    constructor(bytes: ByteArray) : this()
    {
        value = bytes
    }

    override var extension: List<Extension>? = null

    override var value: ByteArray? = null
}
