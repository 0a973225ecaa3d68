package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.base.EncounterLocationStatus
import com.teltalio.fhir.kmm.shared.entity.resource.base.Location
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class EncounterLocationComponent(
    @Serializable(with = SingleToListSerializer::class)
    public override var extension: List<Extension>? = null,

    /**
     * The location where the encounter takes place.
     */
    public var location: Reference? = null,

    /**
     * The location where the encounter takes place, resolved from [location].
     */
    @Transient
    public var locationTarget: Location? = null,

    /**
     * The status of the participants' presence at the specified location during the period specified. If the
     * participant is to be alone with the patient, then the location information should be excluded.
     */
    public var status: Enumeration<EncounterLocationStatus>? = null,

    /**
     * This will be used to specify the required levels (bed/ward/room/etc.) desired to be recorded to simplify either
     * messaging or query.
     */
    public var physicalType: CodeableConcept? = null,

    /**
     * Time period during which the patient was present at the location.
     */
    public var period: Period? = null,
) : BackboneElement() {
    /**
     * Fills locationTarget by looking up location among the bundle's entries.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Pairs each reference with the setter for its resolved field; more references can be
        // added here without changing the loop.
        val referenceMap: Array<Pair<Reference?, (Location?) -> Unit>> = arrayOf(
            location to { value -> locationTarget = value },
        )

        // The setter is always invoked, even for a null reference, so whatever the lookup returns
        // replaces any earlier locationTarget on each call.
        referenceMap.forEach { (reference, targetAssigner) ->
            targetAssigner.invoke(reference?.reference?.value?.let { bundle.getEntryWithId(it) as? Location })
        }
    }
}
