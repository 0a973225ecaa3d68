/*
 * Models one material entry of a device definition as a serializable backbone element, holding an
 * optional substance concept and two optional boolean flags, all defaulting to null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Extensions go through SingleToListSerializer instead of the default list serializer, and every
 * property may be omitted.
 */
@Serializable
class DeviceDefinitionMaterialComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var substance: CodeableConcept? = null,
    var alternate: BooleanType? = null,
    var allergenicIndicator: BooleanType? = null
) : BackboneElement() {
    /**
     * None of the declared properties is a reference, so this override does nothing with the
     * bundle.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
