/*
 * A CanonicalType built with its string value and encoded entirely by
 * CanonicalTypePrimitiveSerializer rather than a generated serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CanonicalTypePrimitiveSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CanonicalTypePrimitiveSerializer::class)
class CanonicalTypePrimitive(override var value: String? = null): CanonicalType() {
    /**
     * This is not a constructor parameter, so it begins null.
     */
    override var extension: List<Extension>? = null
}
