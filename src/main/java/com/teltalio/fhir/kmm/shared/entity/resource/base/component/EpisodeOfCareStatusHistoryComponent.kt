/*
 * Holds one serializable entry of an episode of care's status history: a status value, the period
 * it covered, and optional extensions read through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.base.EpisodeOfCareStatus
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so an entry still decodes when status, period
 * or extension is missing.
 */
@Serializable
class EpisodeOfCareStatusHistoryComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    var status: Enumeration<EpisodeOfCareStatus>? = null,

    var period: Period? = null
) : BackboneElement() {
    /**
     * The empty body leaves this component unchanged, so a resolution pass over a bundle does
     * nothing here.
     */
    override fun resolveReferences(bundle: Bundle) {

    }
}
