/*
 * Abstract base for instant values held as LocalDateTime and serialized through
 * InstantTypeSerializer, with a helper that formats the value as text through DateUtils.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.InstantTypeSerializer
import com.teltalio.fhir.kmm.shared.util.DateUtils
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable(with = InstantTypeSerializer::class)
abstract class InstantType : PrimitiveType<LocalDateTime>() {

    fun valueAsString(): String {
        return DateUtils.localDateTimeToString(value)
    }

}
