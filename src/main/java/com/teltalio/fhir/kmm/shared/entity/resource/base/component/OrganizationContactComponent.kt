/*
 * Holds one contact entry for an organization (purpose, person name, telecom list and address) as
 * a kotlinx-serializable backbone element with no reference resolution of its own.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Address
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.HumanName
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any of them may be absent from input; only extension and
 * telecom go through SingleToListSerializer.
 */
@Serializable
class OrganizationContactComponent(
    @Serializable(with=SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,

    val purpose: CodeableConcept? = null,
    val name: HumanName? = null,

    @Serializable(with=SingleToListSerializer::class)
    val telecom: MutableList<ContactPoint>? = null,
    val address: Address? = null,
) : BackboneElement() {
    /**
     * Empty override: calling it with any bundle leaves this component and its nested values
     * unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
