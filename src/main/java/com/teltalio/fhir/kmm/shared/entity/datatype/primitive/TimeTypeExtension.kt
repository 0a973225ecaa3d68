/*
 * A time value that also carries extensions. It is encoded by the plugin-generated serializer,
 * unlike TimeTypePrimitive, which has its own custom serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.common.datetime.LocalTime
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.FhirTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TimeTypeExtension : TimeType() {
    /**
     * The key is "+value" rather than "value", and FhirTimeSerializer converts the LocalTime
     * itself.
     */
    @Serializable(with = FhirTimeSerializer::class)
    @SerialName("+value")
    override var value: LocalTime? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
}
