/*
 * A code primitive whose value and extension list get plugin-generated serialization, with each
 * property routed through its own custom serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypePropertySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CodeTypeExtension : CodeType() {
    /**
     * Read and written under the JSON key "+value" rather than "value", and
     * CodeTypePropertySerializer encodes the string.
     */
    @Serializable(with = CodeTypePropertySerializer::class)
    @SerialName("+value")
    override var value: String? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null
}
