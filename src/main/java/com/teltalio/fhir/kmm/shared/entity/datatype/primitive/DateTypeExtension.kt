/*
 * Date form that carries extensions, encoded by the plugin-generated serializer so its value and
 * its extension list are written as separate named fields.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.FhirDateSerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DateTypeExtension : DateType() {
    /**
     * The key is renamed to "+value", and the LocalDate is converted through FhirDateSerializer.
     */
    @Serializable(with = FhirDateSerializer::class)
    @SerialName("+value")
    override var value: LocalDate? = null

    /**
     * When encoded, the extension list goes through SingleToListSerializer.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null
}
