/*
 * Abstract base for date-time primitives, typed as PrimitiveType over LocalDateTime, with
 * DateTimeTypeSerializer named as its class serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.util.DateUtils
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable(with = DateTimeTypeSerializer::class)
abstract class DateTimeType : PrimitiveType<LocalDateTime>() {
    /**
     * Passes value, possibly null, unchanged to DateUtils.localDateTimeToString, so null handling
     * rests with that helper.
     */
    fun valueAsString(): String {
        return DateUtils.localDateTimeToString(value)
    }
}
