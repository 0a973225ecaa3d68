/*
 * Decimal form that keeps extensions next to the value and is encoded by the plugin-generated
 * serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DecimalTypeExtension : DecimalType() {
    /**
     * The Double needs no custom serializer here; only its key changes, to "+value".
     */
    @SerialName("+value")
    override var value: Double? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null
}
