/*
 * Holds one specialization entry of a device definition, with a system type and version as string
 * values plus optional extensions, all serialized through custom serializers.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every constructor field defaults to null, so an entry with any of them absent can still be built
 * or decoded.
 */
@Serializable
class DeviceDefinitionSpecializationComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = StringTypeSerializer::class)
    var systemType: StringType? = null,
    @Serializable(with = StringTypeSerializer::class)
    var version: StringType? = null
) : BackboneElement() {
    /**
     * Leaves every field unchanged and never reads the bundle.
     */
    override fun resolveReferences(bundle: Bundle) {

    }

}
