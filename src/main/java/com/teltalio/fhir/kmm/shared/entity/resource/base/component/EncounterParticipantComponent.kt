/*
 * Holds one encounter participant as a serializable backbone element, with extension and type read
 * through SingleToListSerializer. resolveReferences fills the transient individualTarget from a
 * bundle after parsing.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * individualTarget is never serialized, so after decoding it stays null until resolveReferences
 * runs.
 */
@Serializable
class EncounterParticipantComponent(
    @Serializable(SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    @Serializable(SingleToListSerializer::class)
    var type: MutableList<CodeableConcept>? = null,
    var period: Period? = null,
    var individual: Reference? = null,
    @Transient
    var individualTarget: Resource? = null
): BackboneElement() {
    override fun resolveReferences(bundle: Bundle) {
        // A null individual, reference or value sets the target to null and replaces any earlier
        // one; otherwise the target is whatever getEntryWithId returns for that id.
        individualTarget = individual?.reference?.value?.let { getEntryWithId(bundle, it) }
    }
}
