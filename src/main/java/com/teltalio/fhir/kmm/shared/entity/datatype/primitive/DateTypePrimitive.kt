/*
 * Holds a bare LocalDate and its extension list, and is encoded through
 * DateTypePrimitiveSerializer rather than a generated serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTypePrimitiveSerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable(with = DateTypePrimitiveSerializer::class)
class DateTypePrimitive() : DateType() {
    override var extension: MutableList<Extension>? = null

    override var value: LocalDate? = null

    /**
     * This constructor first calls the no-argument constructor and then sets value, so passing
     * null leaves value null.
     */
    constructor(date: LocalDate?) : this() {
        value = date
    }
}
