package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Details of a telecommunications contact (phone, email, ...). value is a plain string, so it is
 * read only in its primitive JSON form; rank 1 is the most preferred.
 */
@Serializable
class ContactPoint(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    val system: Enumeration<ContactPointSystem>? = null,
    val value: String? = null,
    val use: Enumeration<ContactPointUse>? = null,
    val rank: PositiveIntType? = null,
    val period: Period? = null,
) : Type()
