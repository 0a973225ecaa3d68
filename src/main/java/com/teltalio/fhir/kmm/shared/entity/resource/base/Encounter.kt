/*
 * Models an encounter resource as a serializable class and links its references to other resources
 * inside a bundle. Serialization covers the declared data fields, while the @Transient target
 * fields are skipped and stay null until resolveReferences runs. That method takes each
 * Reference's value, looks it up with getEntryWithId, casts the result to the expected class and
 * stores it in the matching target field. It then passes the same bundle to the participant,
 * diagnosis, location and hospitalization components so they can resolve their own links. Call it
 * once the bundle holds every referenced entry; calling it again overwrites every target field,
 * including with null when the source reference is absent.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Duration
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
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.ClassHistoryComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.DiagnosisComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.EncounterHospitalizationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.EncounterLocationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.EncounterParticipantComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.StatusHistoryComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ServiceRequest
import com.teltalio.fhir.kmm.shared.entity.resource.financial.Account
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every constructor parameter has a default, so kotlinx serialization treats each field as
 * optional in the input. classCoding is stored under the serial name "class" because class is a
 * Kotlin keyword. The list fields are read and written through SingleToListSerializer.
 */
@Serializable
class Encounter(
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Encounter),
    override var text: Narrative? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    val identifier: List<Identifier>? = null,

    val status: Enumeration<EncounterStatus>? = null,

    @Serializable(with = SingleToListSerializer::class)
    val statusHistory: List<StatusHistoryComponent>? = null,

    @SerialName("class")
    val classCoding: Coding? = null,

    @Serializable(with = SingleToListSerializer::class)
    val classHistory: List<ClassHistoryComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    val type: List<CodeableConcept>? = null,

    val serviceType: CodeableConcept? = null,

    val priority: CodeableConcept? = null,

    val subject: Reference? = null,

    @Transient
    var subjectTarget: Resource? = null,

    @Serializable(with = SingleToListSerializer::class)
    val episodeOfCare: List<Reference>? = null,

    @Transient
    var episodeOfCareTarget: List<EpisodeOfCare>? = null,

    @Serializable(with = SingleToListSerializer::class)
    val basedOn: List<Reference>? = null,

    @Transient
    var basedOnTarget: List<ServiceRequest>? = null,

    @Serializable(with = SingleToListSerializer::class)
    val participant: List<EncounterParticipantComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    val appointment: List<Reference>? = null,

    @Transient
    var appointmentTarget: List<Appointment>? = null,

    val period: Period? = null,

    val length: Duration? = null,

    @Serializable(with = SingleToListSerializer::class)
    val reasonCode: List<CodeableConcept>? = null,

    @Serializable(with = SingleToListSerializer::class)
    val reasonReference: List<Reference>? = null,

    @Transient
    var reasonReferenceTarget: List<Resource>? = null,

    @Serializable(with = SingleToListSerializer::class)
    val diagnosis: List<DiagnosisComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    val account: List<Reference>? = null,

    @Transient
    var accountTarget: List<Account>? = null,

    val hospitalization: EncounterHospitalizationComponent? = null,

    @Serializable(with = SingleToListSerializer::class)
    val location: List<EncounterLocationComponent>? = null,

    val serviceProvider: Reference? = null,

    @Transient
    var serviceProviderTarget: Organization? = null,

    val partOf: Reference? = null,

    @Transient
    var partOfTarget: Encounter? = null
) : DomainResource() {

    // Looks up each referenced resource in the bundle; a missing entry or one of the wrong type fails parsing.
    override fun resolveReferences(bundle: Bundle) {
        // Each account reference that has a reference value becomes one Account. References
        // without a value map to null and filterNotNull then drops them. For example, with three
        // references where one lacks a value, accountTarget holds two items, and its indices no
        // longer line up with account. A null account list leaves accountTarget null, and an empty
        // list gives an empty list.
        accountTarget = account?.map { reference ->
            val entry = reference.reference?.value?.let {
                // The lookup gets the raw reference string exactly as it appears in the data, and
                // its result is handled as nullable.
                val resource = bundle.getEntryWithId(it)
                // The safe cast turns both a lookup miss and an entry of another class into null,
                // so either case reaches the throw. For a miss, the message reads type 'null' and
                // id 'null'.
                resource as? Account ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Account::class.java}"
                )
            }
            entry
        }?.filterNotNull()

        // Follows the same pattern as accountTarget, with Appointment as the required class. If
        // this throws, accountTarget has already been assigned and the targets below keep their
        // old values, because nothing is rolled back.
        appointmentTarget = appointment?.map { reference ->
            val entry = reference.reference?.value?.let {
                val resource = bundle.getEntryWithId(it)
                resource as? Appointment ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Appointment::class.java}"
                )
            }
            entry
        }?.filterNotNull()

        // basedOn entries must resolve to ServiceRequest, or parsing fails.
        basedOnTarget = basedOn?.map { reference ->
            val entry = reference.reference?.value?.let {
                val resource = bundle.getEntryWithId(it)
                resource as? ServiceRequest ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${ServiceRequest::class.java}"
                )
            }
            entry
        }?.filterNotNull()

        // episodeOfCare entries must resolve to EpisodeOfCare, or parsing fails.
        episodeOfCareTarget = episodeOfCare?.map { reference ->
            val entry = reference.reference?.value?.let {
                val resource = bundle.getEntryWithId(it)
                resource as? EpisodeOfCare ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${EpisodeOfCare::class.java}"
                )
            }
            entry
        }?.filterNotNull()

        // A single reference uses let rather than map, so there is no filterNotNull step. A partOf
        // without a reference value gives a null partOfTarget rather than an error, just as a null
        // partOf does.
        partOfTarget = partOf?.let { reference ->
            val entry = reference.reference?.value?.let {
                val resource = bundle.getEntryWithId(it)
                resource as? Encounter ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Encounter::class.java}"
                )
            }
            entry
        }

        // The cast target is Resource itself, so for reasonReference the cast only fails when the
        // lookup returns nothing that is a Resource, such as a missing entry.
        reasonReferenceTarget = reasonReference?.map { reference ->
            val entry = reference.reference?.value?.let {
                val resource = bundle.getEntryWithId(it)
                resource as? Resource ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Resource::class.java}"
                )
            }
            entry
        }?.filterNotNull()

        // serviceProvider must resolve to an Organization. An absent reference value leaves the
        // target null.
        serviceProviderTarget = serviceProvider?.let { reference ->
            val entry = reference.reference?.value?.let {
                val resource = bundle.getEntryWithId(it)
                resource as? Organization ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Organization::class.java}"
                )
            }
            entry
        }

        // Like reasonReference, subject accepts any Resource. Only a lookup that yields no
        // Resource throws.
        subjectTarget = subject?.let { reference ->
            val entry = reference.reference?.value?.let {
                val resource = bundle.getEntryWithId(it)
                resource as? Resource ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Resource::class.java}"
                )
            }
            entry
        }

        // Nested components resolve their own references against the same bundle. This happens
        // only after all direct targets above are set, so an exception earlier means none of these
        // calls run.
        participant?.forEach { participant ->
            participant.resolveReferences(bundle)
        }
        diagnosis?.forEach { it.resolveReferences(bundle) }
        location?.forEach { it.resolveReferences(bundle) }
        // hospitalization is a single optional component and is resolved only when present.
        hospitalization?.resolveReferences(bundle)
    }
}
