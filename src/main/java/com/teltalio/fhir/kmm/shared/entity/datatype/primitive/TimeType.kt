/*
 * Sealed time-of-day base that serializes through TimeTypeSerializer and can render its LocalTime
 * as text.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.common.datetime.LocalTime
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.TimeTypeSerializer
import com.teltalio.fhir.kmm.shared.util.DateUtils
import kotlinx.serialization.Serializable

@Serializable(with = TimeTypeSerializer::class)
sealed class TimeType : PrimitiveType<LocalTime>() {
    /**
     * Hands formatting to DateUtils.localTimeToString, including when value is null.
     */
    fun valueAsString(): String = DateUtils.localTimeToString(value)

}
