/*
 * Holds a serializable backbone element with a sequence number, a list of note numbers,
 * adjudication entries and extensions, all nullable. Every list field is handled by
 * SingleToListSerializer, and positive integers by PositiveIntTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.PositiveIntTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an input without them decodes with each left unset.
 */
@Serializable
class SubDetailComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    var subDetailSequence: @Serializable(with = PositiveIntTypeSerializer::class) PositiveIntType? = null,

    @Serializable(with = SingleToListSerializer::class)
    var noteNumber: List<@Serializable(with = PositiveIntTypeSerializer::class) PositiveIntType>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var adjudication: List<AdjudicationComponent>? = null

) : BackboneElement() {

    /**
     * Does nothing, and does not pass the bundle on to the adjudication entries.
     */
    override fun resolveReferences(bundle: Bundle) {  }

}
