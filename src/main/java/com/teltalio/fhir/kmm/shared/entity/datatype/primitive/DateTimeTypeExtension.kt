/*
 * A date-time primitive with plugin-generated serialization, where FhirDateTimeSerializer encodes
 * the LocalDateTime value and SingleToListSerializer encodes the extension list.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.FhirDateTimeSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DateTimeTypeExtension : DateTimeType() {
    /**
     * Read and written under the JSON key "+value" rather than "value".
     */
    @Serializable(with = FhirDateTimeSerializer::class)
    @SerialName("+value")
    override var value: LocalDateTime? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null
}
