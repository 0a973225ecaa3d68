package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * All three fields are nullable with null defaults, so the component decodes even when the input
 * omits deviceIdentifier, issuer or jurisdiction. SingleToListSerializer lets extension be read
 * from either a single object or a list, and the value is stored as a List.
 */
@Serializable
class DeviceDefinitionUdiDeviceIdentifierComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    // The identifier that is to be associated with every Device that references this DeviceDefinition for the issuer and jurisdiction provided in the DeviceDefinition.udiDeviceIdentifier.
    var deviceIdentifier: StringType? = null,
    // The organization that assigns the identifier algorithm
    var issuer: UriType? = null,
    // The jurisdiction to which the deviceIdentifier and issuer apply
    var jurisdiction: UriType? = null,
) : BackboneElement() {

    // Nothing in this component refers to other resources
    override fun resolveReferences(bundle: Bundle) {
    }
}
