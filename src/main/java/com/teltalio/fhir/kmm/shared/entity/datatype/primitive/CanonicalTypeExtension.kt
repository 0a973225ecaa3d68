/*
 * A CanonicalType with a no-argument constructor whose value and extensions are encoded by the
 * generated serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CanonicalTypeExtension: CanonicalType() {

    /**
     * Serialized under the key "+value" instead of "value".
     */
    @SerialName("+value")
    override var value: String? = null

    /**
     * Encoded through SingleToListSerializer instead of the default list encoding.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
}
