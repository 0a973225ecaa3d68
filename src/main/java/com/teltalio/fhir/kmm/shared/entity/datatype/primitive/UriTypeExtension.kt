package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extension of a primitive UriType with its attribute or list of attributes.
 */
@Serializable
class UriTypeExtension : UriType() {
    /**
     * String primitive value, serialized under the "+value" key.
     */
    @SerialName("+value")
    override var value: String? = null

    /**
     * Uses SingleToListSerializer so the extension can be read whether the data holds a single
     * object or a list; either shape ends up as a list here.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
}
