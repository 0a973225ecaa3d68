/*
 * Concrete IdType for generated kotlinx serialization, which stores its string under the "+value"
 * key and passes the extension list through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class IdTypeExtension : IdType() {

    @SerialName("+value")
    override var value: String? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

}
