/*
 * Stores one property of a device definition as a serializable backbone element: a concept naming
 * the property type plus optional lists of quantity values and coded values. The list fields are
 * serialized through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the class can be built with no arguments and filled in
 * later; extension overrides the one inherited from its supertype.
 */
@Serializable
class DeviceDefinitionPropertyComponent(
    @Serializable(SingleToListSerializer::class) override var extension: MutableList<Extension>? =
        null,
    var type: CodeableConcept? = null,
    @Serializable(SingleToListSerializer::class) var valueQuantity: List<Quantity>? = null,
    @Serializable(SingleToListSerializer::class) var valueCode: MutableList<CodeableConcept>? = null
) : BackboneElement() {
    /**
     * Returns at once without touching any field, so nested values are not visited during
     * reference resolution.
     */
    override fun resolveReferences(bundle: Bundle) {
        return
    }
}
