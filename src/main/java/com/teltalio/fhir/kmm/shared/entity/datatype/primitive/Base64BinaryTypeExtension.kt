/*
 * Base64BinaryTypeExtension is a concrete byte-array type carrying both a value and extensions,
 * with its own generated serializer and constructor defaults of null.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Base64BinaryTypeExtension(
    @SerialName("+value")
    override var value: ByteArray? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

) : Base64BinaryType()
