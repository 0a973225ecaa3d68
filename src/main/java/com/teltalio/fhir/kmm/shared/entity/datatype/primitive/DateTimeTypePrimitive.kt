/*
 * A date-time primitive whose encoding is handed whole to DateTimeTypePrimitiveSerializer, and
 * which can be built in one step from a LocalDateTime through its secondary constructor.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypePrimitiveSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable(with = DateTimeTypePrimitiveSerializer::class)
class DateTimeTypePrimitive() : DateTimeType() {
    /**
     * Both properties start null, and the secondary constructor sets only value after first
     * running the no-argument one.
     */
    override var value: LocalDateTime? = null
    override var extension: MutableList<Extension>? = null

    /**
     * Stores into value, so a null argument leaves the value null.
     */
    constructor(dateTime: LocalDateTime?): this() {
        value = dateTime
    }
}
