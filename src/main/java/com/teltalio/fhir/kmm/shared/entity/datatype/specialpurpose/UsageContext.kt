/*
 * Defines a serializable data type that ties an optional Coding to an optional value of any Type.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Overrides the extension list inherited from Type so it is read and written through
 * SingleToListSerializer.
 */
@Serializable
class UsageContext(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    val code: Coding? = null,

    val value: Type? = null
) : Type()
