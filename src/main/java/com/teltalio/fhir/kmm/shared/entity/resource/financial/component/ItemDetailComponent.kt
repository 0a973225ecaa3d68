/*
 * Holds one serializable detail line of a financial item: an optional sequence number plus
 * nullable lists of note numbers, adjudications and sub-details, with the extension list
 * overriding the one from BackboneElement. Every list field is read and written through
 * SingleToListSerializer, and all fields default to null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.AdjudicationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.SubDetailComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Detail line of a financial item, with its note numbers, adjudications and sub-details.
 */
@Serializable
class ItemDetailComponent (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var detailSequence: PositiveIntType? = null,
    @Serializable(with = SingleToListSerializer::class)
    var noteNumber: List<PositiveIntType>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var adjudication: MutableList<AdjudicationComponent>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var subDetail: MutableList<SubDetailComponent>? = null
) : BackboneElement() {

    /**
     * The body is empty, so calling this with any bundle leaves this detail and its nested
     * adjudication and sub-detail entries unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {

    }

}
