/*
 * A serializable StringType variant that stores its value under the key "+value" and sends its
 * extension list through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class StringTypeExtension() : StringType() {

    @SerialName("+value")
    override var value : String? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension : List<Extension>? = null

    /**
     * Assigns both fields directly, without setVal, and either may be null.
     */
    constructor(_value: String?, _extension: List<Extension>?) : this() {
        value = _value
        extension = _extension
    }
}
