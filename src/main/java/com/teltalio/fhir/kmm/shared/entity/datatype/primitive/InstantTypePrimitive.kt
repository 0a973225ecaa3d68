/*
 * Concrete InstantType whose whole encoding is handed to InstantTypePrimitiveSerializer, and which
 * can be created empty or from a LocalDateTime that may be null.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.InstantTypePrimitiveSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable(with = InstantTypePrimitiveSerializer::class)
class InstantTypePrimitive : InstantType {

    override var extension: List<Extension>? = null
    /**
     * Unlike InstantTypeExtension, this field has no serial name or field serializer, because the
     * class serializer handles the encoding.
     */
    override var value: LocalDateTime? = null

    constructor() : super()

    constructor(dateTime: LocalDateTime?) : super() {
        setVal(dateTime)
    }

}
