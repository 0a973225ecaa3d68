/*
 * Holds an optional list of ElementDefinition entries and optional extensions as a serializable
 * backbone element; both lists go through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.validation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.validation.ElementDefinition
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Both lists default to null, so a missing element field stays null instead of becoming an empty
 * list, and code reading it must handle null as well as empty.
 */
@Serializable
class StructureDefinitionDifferentialComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var element: List<ElementDefinition>? = null
) : BackboneElement() {

    // Element definitions are not resolved against the bundle.
    override fun resolveReferences(bundle: Bundle) {
    }
}
