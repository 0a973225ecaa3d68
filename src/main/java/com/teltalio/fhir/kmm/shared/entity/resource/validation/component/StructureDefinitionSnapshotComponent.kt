package com.teltalio.fhir.kmm.shared.entity.resource.validation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.validation.ElementDefinition
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Snapshot backbone element; element uses SingleToListSerializer, so one ElementDefinition decodes
 * as a one-item list.
 */
@Serializable
class StructureDefinitionSnapshotComponent(
    // Inline extension element field
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    // A snapshot view is expressed in a stand alone form that can be used and interpreted
    // without considering the base StructureDefinition
    @Serializable(with = SingleToListSerializer::class)
    var element: List<ElementDefinition>? = null
) : BackboneElement() {
    /**
     * Left empty here, so the ElementDefinition entries in element are not visited by this call.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Nothing to resolve in this component
    }
}
