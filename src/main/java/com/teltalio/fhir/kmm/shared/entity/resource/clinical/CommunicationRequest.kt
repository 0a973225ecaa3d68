package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.CommunicationRequestPayloadComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A request to convey information; e.g. the CDS system proposes that an alert be sent
 * to a responsible provider, the CDS system proposes that the public health agency be
 * notified about a reportable condition.
 *
 * @property identifier Business identifiers assigned to this communication request by
 * the performer or other systems which remain constant as the resource is updated and
 * is propagated from server to server
 * @property basedOn A plan or proposal that is fulfilled in whole or in part by this request
 * @property replaces Completed or terminated request(s) whose function is taken by this new request
 * @property groupIdentifier A shared identifier common to multiple independent Request instances
 * that were activated/authorized more or less simultaneously by a single author
 * @property status The status of the proposal or order
 * @property statusReason Captures the reason for the current status
 * @property category The type of message to be sent such as alert, notification, reminder,
 * instruction, etc
 * @property priority Characterizes how quickly the proposed act must be initiated.
 * Includes concepts such as stat, urgent, routine
 * @property doNotPerform If true indicates that the CommunicationRequest is asking for the
 * specified action to *not* occur
 * @property medium A channel that was used for this communication (e.g. email, fax)
 * @property subject The patient or group that is the focus of this communication request
 * @property about Other information that is the focus of this communication request,
 * such as a care plan
 * @property encounter The Encounter during which this CommunicationRequest was created or to
 * which the creation of this record is tightly associated
 * @property payload The communication content (or for multi-part communications, one portion
 * of the communication)
 * @property occurrence The time when this communication is to occur
 * @property authoredOn For draft requests, indicates the date of initial creation. For
 * requests with other statuses, indicates the date of activation
 * @property requester Who asks for the information to be shared
 * @property recipient Who is expected to receive this CommunicationRequest
 * @property sender Who shares the information
 * @property reasonCode Describes why the request is being made in coded or
 * textual form
 * @property reasonReference Indicates another resource whose existence justifies
 * this request
 * @property note Comments made about the request by the requester, sender, recipient,
 * subject or other participants
 */
@Serializable
public class CommunicationRequest : DomainResource() {

    /**
     * Override of the shared DomainResource fields so the serializer sees them as properties of
     * this class.
     */
    override var id: IdType? = null

    override var meta: Meta? = null

    override var implicitRules: UriType? = null

    override var language: CodeType? = null

    /**
     * Fixed to CommunicationRequest by default; it is what the error message in castOrThrowTyped
     * reports as the type.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.CommunicationRequest)

    override var text: Narrative? = null

    /**
     * SingleToListSerializer lets this list property also be read from a single value. The same
     * holds for every list property marked with it in this class.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    public var identifier: MutableList<Identifier>? = null

    @Serializable(with = SingleToListSerializer::class)
    public var basedOn: MutableList<Reference>? = null

    @Transient
    public var basedOnTarget: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    public var replaces: MutableList<Reference>? = null

    @Transient
    public var replacesTarget: MutableList<CommunicationRequest>? = null

    public var groupIdentifier: Identifier? = null

    public var status: Enumeration<CommunicationRequestStatus>? = null

    public var statusReason: CodeableConcept? = null

    @Serializable(with = SingleToListSerializer::class)
    public var category: MutableList<CodeableConcept>? = null

    public var priority: Enumeration<CommunicationPriority>? = null

    public var doNotPerform: BooleanType? = null

    @Serializable(with = SingleToListSerializer::class)
    public var medium: MutableList<CodeableConcept>? = null

    public var subject: Reference? = null

    @Transient
    public var subjectTarget: Resource? = null

    @Serializable(with = SingleToListSerializer::class)
    public var about: MutableList<Reference>? = null

    @Transient
    public var aboutTarget: List<Resource>? = null

    public var encounter: Reference? = null

    @Transient
    public var encounterTarget: Encounter? = null

    @Serializable(with = SingleToListSerializer::class)
    public var payload: MutableList<CommunicationRequestPayloadComponent>? = null

    /**
     * Typed as the general Type, since occurrence may hold different kinds of value.
     */
    public var occurrence: Type? = null

    public var authoredOn: DateTimeType? = null

    public var requester: Reference? = null

    @Transient
    public var requesterTarget: Resource? = null

    @Serializable(with = SingleToListSerializer::class)
    public var recipient: MutableList<Reference>? = null

    @Transient
    public var recipientTarget: List<Resource>? = null

    public var sender: Reference? = null

    @Transient
    public var senderTarget: Resource? = null

    @Serializable(with = SingleToListSerializer::class)
    public var reasonCode: MutableList<CodeableConcept>? = null

    @Serializable(with = SingleToListSerializer::class)
    public var reasonReference: MutableList<Reference>? = null

    @Transient
    public var reasonReferenceTarget: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    public var note: MutableList<FhirAnnotation>? = null

    override fun resolveReferences(bundle: Bundle) {
        // mapNotNull drops only references without a reference value, so the target list can be
        // shorter than basedOn and its indexes need not line up; for example, three references
        // where the second has no value give two targets.
        basedOnTarget = basedOn.orEmpty().mapNotNull { ref ->
            val entryId = ref.reference?.getVal()
            entryId?.let { castOrThrowTyped<Resource>(bundle.getEntryWithId(it)) }
        }
        // Entries here must be CommunicationRequest resources; any other resource type under this
        // id throws. The result is made mutable to match the declared type of replacesTarget.
        replacesTarget = replaces.orEmpty().mapNotNull { ref ->
            val entryId = ref.reference?.getVal()
            entryId?.let { castOrThrowTyped<CommunicationRequest>(bundle.getEntryWithId(it)) }
        }.toMutableList()
        // A null subject, or one without a reference value, leaves subjectTarget null, so null
        // does not tell a missing reference apart from one that has no value.
        subjectTarget = subject?.let {
            it.reference?.getVal()?.let { ref -> castOrThrowTyped<Resource>(bundle.getEntryWithId(ref)) }
        }
        aboutTarget = about.orEmpty().mapNotNull { ref ->
            val entryId = ref.reference?.getVal()
            entryId?.let { castOrThrowTyped<Resource>(bundle.getEntryWithId(it)) }
        }
        // The entry must be an Encounter; a reference to another resource type throws instead of
        // being ignored.
        encounterTarget = encounter?.let {
            it.reference?.getVal()?.let { ref -> castOrThrowTyped<Encounter>(bundle.getEntryWithId(ref)) }
        }
        requesterTarget = requester?.let {
            it.reference?.getVal()?.let { ref -> castOrThrowTyped<Resource>(bundle.getEntryWithId(ref)) }
        }
        // A null or empty recipient list yields an empty list, never null, so after this runs
        // recipientTarget is never null.
        recipientTarget = recipient.orEmpty().mapNotNull { ref ->
            val entryId = ref.reference?.getVal()
            entryId?.let { castOrThrowTyped<Resource>(bundle.getEntryWithId(it)) }
        }
        senderTarget = sender?.let {
            it.reference?.getVal()?.let { ref -> castOrThrowTyped<Resource>(bundle.getEntryWithId(ref)) }
        }
        reasonReferenceTarget = reasonReference.orEmpty().mapNotNull { ref ->
            val entryId = ref.reference?.getVal()
            entryId?.let { castOrThrowTyped<Resource>(bundle.getEntryWithId(it)) }
        }
    }

}

/**
 * Casts a bundle entry to [T]; a missing entry or one of another type fails with a [FhirParsingException].
 */
private inline fun <reified T : Resource> castOrThrowTyped(entry: Resource?): T {
    // A null entry fails this check too, so a reference whose id has no match in the bundle throws
    // rather than resolving to null; the message then shows 'null' for both type and id.
    if (entry !is T) {
        throw FhirParsingException(
            "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${T::class}"
        )
    }
    // Smart-cast from the is-check makes entry non-null here, so a null from the lookup never gets
    // past the check above.
    return entry
}
