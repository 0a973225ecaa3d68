package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Address
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.HumanName
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.AdministrativeGender
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * A contact party (guardian, partner, friend) of a patient (Patient.contact).
 */
@Serializable
class ContactComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    val relationship: List<CodeableConcept>? = null,

    val name: HumanName? = null,

    @Serializable(with = SingleToListSerializer::class)
    val telecom: List<ContactPoint>? = null,

    val address: Address? = null,

    val gender: Enumeration<AdministrativeGender>? = null,

    val organization: Reference? = null,

    val period: Period? = null,
) : BackboneElement() {
    /**
     * Left empty: Patient does not resolve the references of its contacts.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
