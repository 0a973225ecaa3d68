/*
 * Holds the collection details of a specimen as a serializable backbone element: collector,
 * collection time, duration, quantity, method, body site and fasting status. The collector field
 * is only a reference; its target is kept in a transient field that stays null until
 * resolveReferences is called with a Bundle, which should happen after deserialization.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Duration
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Collected and fastingStatus are typed only as Type and are written through MultiTypeSerializer,
 * while extension goes through SingleToListSerializer.
 */
@Serializable
class SpecimenCollectionComponent (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    var collector: Reference? = null,
    // Resolved from collector.reference by resolveReferences; not serialized.
    @Transient
    var collectorTarget: Resource? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var collected: Type? = null,
    var duration: Duration? = null,
    var quantity: Quantity? = null,
    var method: CodeableConcept? = null,
    var bodySite: CodeableConcept? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var fastingStatus: Type? = null

) : BackboneElement(){

    override fun resolveReferences(bundle: Bundle) {
        // A null collector, reference or value sets collectorTarget to null, replacing any earlier
        // target; otherwise getEntryWithId's result for that value is stored as is.
        this.collectorTarget= this.collector?.reference?.value?.let { referenceId ->
            bundle.getEntryWithId(referenceId)
        }
    }
}
