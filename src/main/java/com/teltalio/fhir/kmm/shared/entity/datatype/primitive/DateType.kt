/*
 * Abstract base for date-only primitives over LocalDate, like DateTimeType but formatting through
 * DateUtils.localDateToString.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTypeSerializer
import com.teltalio.fhir.kmm.shared.util.DateUtils
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable(with = DateTypeSerializer::class)
abstract class DateType : PrimitiveType<LocalDate>() {
    /**
     * Passes value, possibly null, unchanged to DateUtils, yet always returns a non-null String.
     */
    fun valueAsString(): String {
        return DateUtils.localDateToString(value)
    }
}
