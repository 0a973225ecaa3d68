/*
 * Holds one name entry of a device definition as a kotlinx-serializable backbone element: a string
 * name, an enumerated name type and the inherited extension list, each nullable and null by
 * default.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.base.DeviceNameType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * Only extension goes through SingleToListSerializer; name and type use their own types' default
 * serializers.
 */
@Serializable
class DeviceDefinitionDeviceNameComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,

    var name: StringType? = null,

    var type: Enumeration<DeviceNameType>? = null

) : BackboneElement() {
    /**
     * Empty override: the bundle is ignored and nothing here is resolved or changed.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
