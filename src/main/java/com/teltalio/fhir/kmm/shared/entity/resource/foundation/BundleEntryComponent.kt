/*
 * Describes one bundle entry as three optional properties: a list of links, a full URL and a
 * resource. Each property is read and written through the custom serializer named in its
 * annotation.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.BundleLinkComponent
import com.teltalio.fhir.kmm.shared.serializer.ResourceSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
class BundleEntryComponent(
    @Serializable(with = SingleToListSerializer::class)
    val link: List<BundleLinkComponent>? = null,
    @Serializable(with = UriTypeSerializer::class)
    val fullUrl: UriType? = null,
    @Serializable(with = ResourceSerializer::class)
    var resource: Resource? = null
)
