/*
 * Holds one Appointment resource as a kotlinx.serialization model, with each element as a nullable
 * property that stays null when absent from the input. Reference lists are paired with @Transient
 * target lists that decoding never fills and encoding never writes. After decoding,
 * resolveReferences looks each reference up in a Bundle, fills the target lists, and passes the
 * same bundle to every participant component. It has to run once the bundle holding the referenced
 * entries is available, and it throws FhirParsingException when a reference cannot be turned into
 * the expected type.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.AppointmentParticipantComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ServiceRequest
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Model definition of the Appointment FHIR resource.
 */
@Serializable
class Appointment : DomainResource() {
    /**
     * These overrides of DomainResource start as null, so an element missing from the input stays
     * null after decoding.
     */
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    /**
     * Defaults to ResourceType.Appointment, so a newly built instance already carries its resource
     * type before anything is serialized.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration<ResourceType>(ResourceType.Appointment)
    override var text: Narrative? = null
    /**
     * Each list property marked like this is read and written through SingleToListSerializer, not
     * through the default list serializer.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null
    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null
    var status: Enumeration<AppointmentStatus>? = null
    var cancelationReason: CodeableConcept? = null
    @Serializable(with = SingleToListSerializer::class)
    var serviceCategory: List<CodeableConcept>? = null
    @Serializable(with = SingleToListSerializer::class)
    var serviceType: List<CodeableConcept>? = null
    @Serializable(with = SingleToListSerializer::class)
    var specialty: List<CodeableConcept>? = null
    var appointmentType: CodeableConcept? = null
    @Serializable(with = SingleToListSerializer::class)
    var reasonCode: List<CodeableConcept>? = null
    @Serializable(with = SingleToListSerializer::class)
    var reasonReference: List<Reference>? = null
    @Transient
    var reasonReferenceTarget: List<Resource>? = null
    var priority: UnsignedIntType? = null
    var description: StringType? = null
    @Serializable(with = SingleToListSerializer::class)
    var supportingInformation: List<Reference>? = null
    @Transient
    var supportingInformationTarget: List<Resource>? = null
    var start: InstantType? = null
    var end: InstantType? = null
    var minutesDuration: PositiveIntType? = null
    @Serializable(with = SingleToListSerializer::class)
    var slot: List<Reference>? = null
    @Transient
    var slotTarget: List<Slot>? = null
    var created: DateTimeType? = null
    var comment: StringType? = null
    var patientInstruction: StringType? = null
    @Serializable(with = SingleToListSerializer::class)
    var basedOn: List<Reference>? = null
    @Transient
    var basedOnTarget: List<ServiceRequest>? = null
    @Serializable(with = SingleToListSerializer::class)
    var participant: List<AppointmentParticipantComponent>? = null
    @Serializable(with = SingleToListSerializer::class)
    var requestedPeriod: List<Period>? = null

    /**
     * Overwrites all four target lists on each call, so a reference list that is now null also
     * resets its target to null.
     */
    override fun resolveReferences(bundle: Bundle) {
        // A reference with no reference value is skipped. Any other reference either yields an
        // entry or throws. Example: three references, one without a value, give a two-element
        // list. If an id matches no entry, entry is null, the cast fails, and the message shows
        // type 'null' and id 'null'.
        reasonReferenceTarget = reasonReference?.mapNotNull { ref ->
            ref.reference?.value?.let { id ->
                bundle.getEntryWithId(id).let { entry ->
                    entry as? Resource ?: throw FhirParsingException(
                        "Resource with type '${entry?.resourceType?.value}' and id '${entry?.id?.value}' cannot be cast to class ${Resource::class}"
                    )
                }
            }
        }
        // Same lookup as the reason references: any entry that is a Resource is accepted, so only
        // an id with no matching entry throws.
        supportingInformationTarget = supportingInformation?.mapNotNull { ref ->
            ref.reference?.value?.let { id ->
                bundle.getEntryWithId(id).let { entry ->
                    entry as? Resource ?: throw FhirParsingException(
                        "Resource with type '${entry?.resourceType?.value}' and id '${entry?.id?.value}' cannot be cast to class ${Resource::class}"
                    )
                }
            }
        }
        // The cast is to Slot, so an entry that is some other resource type throws, even though
        // the id was found.
        slotTarget = slot?.mapNotNull { ref ->
            ref.reference?.value?.let { id ->
                bundle.getEntryWithId(id).let { entry ->
                    entry as? Slot ?: throw FhirParsingException(
                        "Resource with type '${entry?.resourceType?.value}' and id '${entry?.id?.value}' cannot be cast to class ${Slot::class}"
                    )
                }
            }
        }
        // Only ServiceRequest entries pass. Any other resolved type, or an id with no entry,
        // aborts the whole call before the participants are handled.
        basedOnTarget = basedOn?.mapNotNull { ref ->
            ref.reference?.value?.let { id ->
                bundle.getEntryWithId(id).let { entry ->
                    entry as? ServiceRequest ?: throw FhirParsingException(
                        "Resource with type '${entry?.resourceType?.value}' and id '${entry?.id?.value}' cannot be cast to class ${ServiceRequest::class}"
                    )
                }
            }
        }
        // Runs last, so participant references are only resolved if all four lookups above
        // succeed. A null participant list is skipped.
        participant?.forEach { it.resolveReferences(bundle) }
    }
}
