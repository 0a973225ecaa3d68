/*
 * Holds one device name entry as a serializable backbone element: a name string plus a name type
 * enumeration, with the extension list handled by SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.base.DeviceNameType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input with no fields still deserializes.
 */
@Serializable
class DeviceDeviceNameComponent (
    @Serializable(with = SingleToListSerializer::class) override var extension: MutableList<Extension>? = null,
    var name: StringType? = null,
    var type: Enumeration<DeviceNameType>? = null
) :
    BackboneElement() {
    /**
     * The bundle argument is ignored, and the extension list is not visited here.
     */
    override fun resolveReferences(bundle: Bundle) {
        // This component holds no references to resolve.
    }
}
