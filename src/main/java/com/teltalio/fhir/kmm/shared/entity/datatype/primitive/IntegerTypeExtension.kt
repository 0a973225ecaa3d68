/*
 * Integer value with extensions, serialized by the generated class serializer rather than a custom
 * one.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class IntegerTypeExtension: IntegerType() {
    /**
     * Encoded and decoded under the key "+value" instead of "value".
     */
    @SerialName("+value")
    override var value: Int? = null

    @Serializable(SingleToListSerializer::class)
    override var extension: List<Extension>? = null
}
