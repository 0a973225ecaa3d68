/*
 * Holds one capability entry of a device definition as a kotlinx-serializable backbone element: an
 * optional type concept, an optional list of describing concepts and the inherited extension list,
 * each nullable and null by default.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * Only the two list fields go through SingleToListSerializer; type uses CodeableConcept's default
 * serializer.
 */
@Serializable
class DeviceDefinitionCapabilityComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,

    var type: CodeableConcept? = null,

    @Serializable(with = SingleToListSerializer::class)
    var description: MutableList<CodeableConcept>? = null
) : BackboneElement() {
    /**
     * Empty override, so the bundle is ignored and no field changes.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
