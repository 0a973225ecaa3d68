/*
 * An Int value that also carries extensions. It is encoded by the plugin-generated serializer, not
 * UnsignedIntTypePrimitive's custom one.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UnsignedIntTypeExtension : UnsignedIntType() {
    /**
     * Read and written under the key "+value", not "value".
     */
    @SerialName("+value")
    override var value: Int? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
}
