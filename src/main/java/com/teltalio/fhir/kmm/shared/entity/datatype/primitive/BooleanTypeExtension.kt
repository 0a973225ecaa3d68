/*
 * A BooleanType whose boolean value and extensions go through the generated serializer, with both
 * properties overridden to set their encoding.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BooleanTypeExtension: BooleanType() {
    /**
     * Serialized under the key "+value" instead of "value".
     */
    @SerialName("+value")
    override var value: Boolean? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
}
