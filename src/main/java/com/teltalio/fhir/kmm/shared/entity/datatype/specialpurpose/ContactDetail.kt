/*
 * Holds an optional name and optional contact points as a serializable subtype of Type, with every
 * field defaulting to null.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Only the two list fields, extension and telecom, are routed through SingleToListSerializer; name
 * uses default serialization.
 */
@Serializable
class ContactDetail(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    val name: StringType? = null,
    @Serializable(with = SingleToListSerializer::class)
    val telecom: List<ContactPoint>? = null,
) : Type()
