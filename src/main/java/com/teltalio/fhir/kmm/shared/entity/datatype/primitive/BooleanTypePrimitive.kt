/*
 * A BooleanType that takes its value from the constructor and is encoded entirely by
 * BooleanTypePrimitiveSerializer rather than a generated serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = BooleanTypePrimitiveSerializer::class)
class BooleanTypePrimitive(override var value: Boolean? = null): BooleanType() {
    /**
     * This is not a constructor parameter, so it starts out null.
     */
    override var extension: List<Extension>? = null
}
