/*
 * Concrete InstantType for generated serialization, which stores the date-time under the "+value"
 * key and passes the extension list through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.FhirInstantSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstantTypeExtension : InstantType() {

    /**
     * FhirInstantSerializer, not the class-level InstantTypeSerializer, encodes this one field.
     */
    @SerialName("+value")
    @Serializable(with = FhirInstantSerializer::class)
    override var value: LocalDateTime? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
}
