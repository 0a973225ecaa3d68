package com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * A reference from one resource to another: a literal reference (relative, absolute or an
 * "urn:uuid:" of a bundle entry), the expected target type, a logical identifier and a text
 * alternative. All are optional; resolving the reference is up to the holder.
 */
@Serializable
class Reference(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    val reference: StringType? = null,
    val type: UriType? = null,
    val identifier: Identifier? = null,
    val display: StringType? = null,
) : Type()
