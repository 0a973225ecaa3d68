/*
 * Enumeration subclass that changes only serialization: the value is written under "+value" and
 * extensions go through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.enumeration

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EnumerationExtension<T : Enum<*>>: Enumeration<T>() {

    /**
     * The override gets its own backing field, so the base class's value field is separate from
     * this one.
     */
    @SerialName("+value")
    override var value: T? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
}
