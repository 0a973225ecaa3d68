package com.teltalio.fhir.kmm.shared.entity.resource.financial

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Attachment
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CommunicationRequest
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.AdjudicationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.financial.component.AddedItemComponent
import com.teltalio.fhir.kmm.shared.entity.resource.financial.component.ErrorComponent
import com.teltalio.fhir.kmm.shared.entity.resource.financial.component.InsuranceComponent
import com.teltalio.fhir.kmm.shared.entity.resource.financial.component.ItemComponent
import com.teltalio.fhir.kmm.shared.entity.resource.financial.component.NoteComponent
import com.teltalio.fhir.kmm.shared.entity.resource.financial.component.PaymentComponent
import com.teltalio.fhir.kmm.shared.entity.resource.financial.component.TotalComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This resource provides the adjudication details from the processing of a
 * Claim resource.
 */
@Serializable
public class ClaimResponse : DomainResource() {
    /**
     * All fields default to null, so an empty instance is valid to build, and a field left out of
     * the input stays null rather than becoming an empty value.
     */
    override var id : IdType? = null
    override var meta : Meta? = null
    override var implicitRules : UriType? = null
    override var language : CodeType? = null
	/**
	 * Fixed to ClaimResponse so the serialized form carries the resource type. Changing it would
	 * make the output describe a different resource than this class.
	 */
	override var resourceType : Enumeration<ResourceType> = Enumeration(ResourceType.ClaimResponse)
    override var text : Narrative? = null
    /**
     * SingleToListSerializer lets a lone value be read where a list is expected, so a single
     * contained resource decodes as a one-element list instead of failing.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var contained : List<Resource>? = null
    /**
     * Same single-or-list handling as contained; this field is mutable so extensions can be
     * appended after decoding.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension : MutableList<Extension>? = null
    /**
     * Same single-or-list handling as extension.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension : MutableList<Extension>? = null
    /**
     * A unique identifier assigned to this claim response.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var identifier : MutableList<Identifier>? = null
    /**
     * The status of the resource instance.
     */
    public var status : Enumeration<ClaimResponseStatus>? = null
    /**
     * A finer grained suite of claim type codes which may convey additional
     * information such as Inpatient vs Outpatient and/or a specialty service.
     * Includes "truncated" as a sub-type of institutional.
     */
    public var type : CodeableConcept? = null
    /**
     * A finer grained suite of claim type codes which may convey additional
     * information such as Inpatient vs Outpatient and/or a specialty service.
     * Includes "truncated" as a sub-type of institutional.
     */
    public var subType : CodeableConcept? = null
    /**
     * A code to indicate whether the nature of the request is: to request
     * adjudication of products and services previously rendered; or requesting
     * authorization and adjudication for provision in the future; or requesting
     * the non-binding adjudication of the listed products and services which
     * could be provided in the future.
     */
    public var use : Enumeration<Use>? = null
    /**
     * Patient Resource.
     */
    public var patient : Reference? = null
    /**
     * Not serialized; holds the Patient that patient points to once it has been looked up. It
     * stays null after decoding even when patient is set.
     */
    @Transient
    public var patientTarget : Patient? = null
    /**
     * The date this resource was created.
     */
    public var created : DateTimeType? = null
    /**
     * The Insurer who produced this adjudicated response.
     */
    public var insurer : Reference? = null
    /**
     * Not serialized; the Organization for insurer, held in memory only. A round trip through JSON
     * loses it.
     */
    @Transient
    public var insurerTarget : Organization? = null
    /**
     * The Provider who is responsible for the services rendered to the patient.
     */
    public var requestor : Reference? = null
    /**
     * Not serialized. Typed as Resource rather than a single class because requestor may point to
     * more than one kind of resource.
     */
    @Transient
    public var requestorTarget : Resource? = null
    /**
     * Original Request Resource Reference.
     */
    public var request : Reference? = null
    /**
     * Not serialized; the typed counterpart of request, filled in memory only. A decoded
     * ClaimResponse always starts with this null, and writing it out drops it, so the Reference in
     * request is the only form that survives a round trip.
     */
    @Transient
    public var requestTarget : Claim? = null
    /**
     * Transaction status: error, complete, held.
     */
    public var outcome : Enumeration<RemittanceOutcome>? = null
    /**
     * A human readable description of the status of the adjudication.
     */
    public var disposition : StringType? = null
    /**
     * Reference from the Insurer which is used in later communications which
     * refers to this adjudication.
     */
    public var preAuthRef : StringType? = null
    /**
     * The time frame during which this authorization is effective.
     */
    public var preAuthPeriod : Period? = null
    /**
     * Type of Party to be reimbursed: Subscriber, provider, other.
     */
    public var payeeType : CodeableConcept? = null
    /**
     * The first tier service adjudications for submitted services.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var item : MutableList<ItemComponent>? = null
    /**
     * The first tier service adjudications for payor added services.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var addItem : MutableList<AddedItemComponent>? = null
    /**
     * Mutually exclusive with Services Provided (Item).
     */
    @Serializable(with = SingleToListSerializer::class)
    public var adjudication : MutableList<AdjudicationComponent>? = null
    /**
     * Categorized monetary totals for the adjudication.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var total : MutableList<TotalComponent>? = null
    /**
     * Payment details for the adjudication of the claim.
     */
    public var payment : PaymentComponent? = null
    /**
     * Status of funds reservation (For provider, for Patient, None).
     */
    public var fundsReserve : CodeableConcept? = null
    /**
     * The form to be used for printing the content.
     */
    public var formCode : CodeableConcept? = null
    /**
     * The terminology reference set for the form fields.
     */
    public var form : Attachment? = null
    /**
     * Note text.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var processNote : MutableList<NoteComponent>? = null
    /**
     * Request for additional supporting or authorizing information.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var communicationRequest : MutableList<Reference>? = null
    /**
     * Not serialized; meant to parallel communicationRequest, but nothing shown keeps the two
     * lists the same length or in the same order.
     */
    @Transient
    public var communicationRequestTarget : MutableList<CommunicationRequest>? = null
    /**
     * Financial instrument by which payment information for health care.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var insurance : MutableList<InsuranceComponent>? = null
    /**
     * Errors encountered during the processing of the adjudication.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var error : MutableList<ErrorComponent>? = null

    /**
     * Looks up patient, insurer, requestor, request and communicationRequest, then resolves the
     * insurance and addItem entries. A null list is skipped, and an empty list does nothing.
     */
    override fun resolveReferences(bundle: Bundle) {
        patientTarget = patient?.reference?.value?.let { getEntryWithId(bundle, it) as? Patient }
        insurerTarget = insurer?.reference?.value?.let { getEntryWithId(bundle, it) as? Organization }
        requestorTarget = requestor?.reference?.value?.let { getEntryWithId(bundle, it) }
        requestTarget = request?.reference?.value?.let { getEntryWithId(bundle, it) as? Claim }
        communicationRequestTarget = communicationRequest?.mapNotNull { reference ->
            reference.reference?.value?.let { getEntryWithId(bundle, it) as? CommunicationRequest }
        }?.toMutableList()
        // Each component resolves its own references against the same bundle, so this call has to
        // come after the bundle holds the resources those components point to.
        insurance?.forEach {
            it.resolveReferences(bundle)
        }
        addItem?.forEach {
            it.resolveReferences(bundle)
        }
    }
}
