/*
 * Pairs one encounter status value with the period it covers, as a kotlinx-serializable backbone
 * element whose extension list is read and written through SingleToListSerializer; every field is
 * nullable and defaults to null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.base.EncounterStatus
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * **自体の説明**
 * 入院の状態の変更履歴を表している。
 */
@Serializable
class StatusHistoryComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    /**
     * @see EncounterStatus
     */
    var status: Enumeration<EncounterStatus>? = null,
    var period: Period? = null,
) : BackboneElement() {
    /**
     * The body is empty, so resolving against a bundle leaves status, period and extension
     * unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
