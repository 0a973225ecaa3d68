/*
 * A serializable PositiveIntType variant that writes its value under the JSON key "+value" and
 * passes its extension list through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PositiveIntTypeExtension : PositiveIntType() {

    @SerialName("+value")
    override var value : Int? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension : List<Extension>? = null
}
