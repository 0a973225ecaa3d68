/*
 * Models an EpisodeOfCare resource that kotlinx.serialization reads and writes. Its list fields go
 * through SingleToListSerializer, and contained resources go through ResourceSerializer. Each
 * reference field has a matching @Transient *Target field that is never serialized. Those target
 * fields stay null until resolveReferences looks up the referenced entries in a Bundle. So the
 * bundle must already be loaded when that method is called, and a referenced entry of the wrong
 * type aborts resolution with a FhirParsingException.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.DiagnosisComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.EpisodeOfCareStatusHistoryComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CareTeam
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ServiceRequest
import com.teltalio.fhir.kmm.shared.entity.resource.financial.Account
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.ResourceSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class EpisodeOfCare : DomainResource() {
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    /**
     * Defaults to the EpisodeOfCare type, so a newly built instance carries its resource type
     * without the caller setting it.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.EpisodeOfCare)
    override var text: Narrative? = null
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<@Serializable(with = ResourceSerializer::class) Resource>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: MutableList<Extension>? = null
    @Serializable(with = SingleToListSerializer::class)
    var identifier: MutableList<Identifier>? = null
    var status: Enumeration<EpisodeOfCareStatus>? = null
    @Serializable(with = SingleToListSerializer::class)
    var statusHistory: MutableList<EpisodeOfCareStatusHistoryComponent>? = null
    @Serializable(with = SingleToListSerializer::class)
    var type: MutableList<CodeableConcept>? = null
    @Serializable(with = SingleToListSerializer::class)
    var diagnosis: MutableList<DiagnosisComponent>? = null
    var patient: Reference? = null
    @Transient
    var patientTarget: Patient? = null
    var managingOrganization: Reference? = null
    @Transient
    var managingOrganizationTarget: Organization? = null
    var period: Period? = null
    @Serializable(with = SingleToListSerializer::class)
    var referralRequest: MutableList<Reference>? = null
    @Transient
    var referralRequestTarget: MutableList<ServiceRequest>? = null
    var careManager: Reference? = null
    @Transient
    var careManagerTarget: Resource? = null
    @Serializable(with = SingleToListSerializer::class)
    var team: MutableList<Reference>? = null
    @Transient
    var teamTarget: MutableList<CareTeam>? = null
    @Serializable(with = SingleToListSerializer::class)
    var account: MutableList<Reference>? = null
    @Transient
    var accountTarget: MutableList<Account>? = null

    /**
     * Overwrites each target from its reference, in a fixed order: account, patient, managing
     * organization, referral requests, care manager, team, then diagnosis. A null reference, or
     * one whose value is null, gives a null target, and a null source list gives a null target
     * list. A looked-up entry that fails the type check throws. Because a null lookup result fails
     * any `is` check, a missing entry also throws, with "null" in the message. A throw stops the
     * method, so targets later in the order keep their previous values.
     */
    override fun resolveReferences(bundle: Bundle) {
        // The target list is assigned only after mapping finishes. For example, with three account
        // references where the second has no value, accountTarget gets two Accounts. If instead
        // the third id resolves to a Patient, the call throws and accountTarget is left unchanged.
        accountTarget = account?.mapNotNullTo(ArrayList()) { ref ->
            ref.reference?.value?.let {
                val entry = bundle.getEntryWithId(it)
                if (entry is Account) entry
                else throw FhirParsingException("Resource with type '${entry?.resourceType?.value}' and id '${entry?.id?.value}' cannot be cast to class ${Account::class.java}")
            }
        }

        patientTarget = patient?.reference?.value?.let { patientId ->
            val entry = bundle.getEntryWithId(patientId)
            // return@let hands the entry back as the value of let, so it becomes patientTarget.
            if (entry is Patient) return@let entry
            else throw FhirParsingException("Resource with type '${entry?.resourceType?.value}' and id '${entry?.id?.value}' cannot be cast to class ${Patient::class.java}")
        }

        managingOrganizationTarget = managingOrganization?.reference?.value?.let { organizationId ->
            val entry = bundle.getEntryWithId(organizationId)
            if (entry is Organization) return@let entry
            else throw FhirParsingException("Resource with type '${entry?.resourceType?.value}' and id '${entry?.id?.value}' cannot be cast to class ${Organization::class.java}")
        }

        referralRequestTarget = referralRequest?.mapNotNullTo(ArrayList()) { ref ->
            ref.reference?.value?.let {
                val entry = bundle.getEntryWithId(it)
                if (entry is ServiceRequest) entry
                else throw FhirParsingException("Resource with type '${entry?.resourceType?.value}' and id '${entry?.id?.value}' cannot be cast to class ${ServiceRequest::class.java}")
            }
        }

        // Accepts any Resource type, so this throws only when the lookup does not yield a
        // Resource, for example when no entry has the id.
        careManagerTarget = careManager?.reference?.value?.let { practitionerId ->
            val entry = bundle.getEntryWithId(practitionerId)
            if (entry is Resource) return@let entry
            else throw FhirParsingException("Resource with type '${entry?.resourceType?.value}' and id '${entry?.id?.value}' cannot be cast to class ${Resource::class.java}")
        }

        teamTarget = team?.mapNotNullTo(ArrayList()) { ref ->
            ref.reference?.value?.let {
                val entry = bundle.getEntryWithId(it)
                if (entry is CareTeam) entry
                else throw FhirParsingException("Resource with type '${entry?.resourceType?.value}' and id '${entry?.id?.value}' cannot be cast to class ${CareTeam::class.java}")
            }
        }

        // Diagnosis components resolve their own references against the same bundle. This runs
        // last, so it is skipped if any earlier lookup threw.
        diagnosis?.forEach { it.resolveReferences(bundle) }
    }
}
