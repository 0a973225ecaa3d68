package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import kotlinx.serialization.Serializable

/**
 * A link of a bundle entry (Bundle.link): the relation of the link and its URL.
 */
@Serializable
class BundleLinkComponent(
    @Serializable(with = StringTypeSerializer::class)
    val relation: StringType? = null,
    @Serializable(with = UriTypeSerializer::class)
    val url: UriType? = null
)
