/*
 * Models a ServiceRequest resource as a kotlinx.serialization class whose properties map to the
 * fields it reads and writes. Each property names its own serializer: one for each primitive
 * wrapper, SingleToListSerializer for lists and MultiTypeSerializer for choice values. Every
 * Reference property is paired with a @Transient target property that is never serialized and
 * stays null after decoding. resolveReferences fills those targets from a Bundle by looking up
 * each reference string with getEntryWithId and checking the class of the entry found. Code that
 * reads a target property depends on that call having run first against the Bundle holding the
 * referenced entries.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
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
import com.teltalio.fhir.kmm.shared.entity.resource.base.Location
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Provenance
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.ResourceSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CanonicalTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Overrides the DomainResource properties, each with the serializer annotation it needs, next to
 * the ServiceRequest-specific fields.
 */
@Serializable
class ServiceRequest : DomainResource() {

    /**
     * Starts as ResourceType.ServiceRequest, so a freshly constructed instance already reports its
     * type; as a var it can still be reassigned.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.ServiceRequest)

    /**
     * Primitive wrappers are encoded through the serializer named on the property; the same
     * pattern repeats for UriType, CodeType, BooleanType, DateTimeType and StringType fields
     * below.
     */
    @Serializable(with = IdTypeSerializer::class)
    override var id: IdType? = null

    override var meta: Meta? = null

    @Serializable(with = UriTypeSerializer::class)
    override var implicitRules: UriType? = null

    @Serializable(with = CodeTypeSerializer::class)
    override var language: CodeType? = null

    override var text: Narrative? = null

    /**
     * Every list property in the class uses SingleToListSerializer; in Kotlin a null list and an
     * empty list stay distinct values.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    /**
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null;
    /**
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var instantiatesCanonical: List<CanonicalType>? = null;
    /**
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var instantiatesUri: List<UriType>? = null;
    /**
     * What request fulfills
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var basedOn: List<Reference>? = null;

    @Transient
    var basedOnTarget: List<Resource>? = null;

    /**
     * What request replaces
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var replaces: List<Reference>? = null;

    /**
     * Typed to ServiceRequest, so resolveReferences throws FhirParsingException when a replaces
     * reference points at a bundle entry of any other class.
     */
    @Transient
    var replacesTarget: List<ServiceRequest>? = null;

    /**
     * Composite Request ID
     * Cardinality: 0..1
     */
    var requisition: Identifier? = null;
    /**
     * Cardinality: 0..1
     */
    var status: Enumeration<ServiceRequestStatus>? = null;
    /**
     * Cardinality: 0..1
     */
    var intent: Enumeration<ServiceRequestIntent>? = null;
    /**
     * Classification of service
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var category: List<CodeableConcept>? = null;
    /**
     * Cardinality: 0..1
     */
    var priority: Enumeration<ServiceRequestPriority>? = null;
    /**
     * True if service/procedure should not be performed
     * Cardinality: 0..1
     */
    @Serializable(with = BooleanTypeSerializer::class)
    var doNotPerform: BooleanType? = null;
    /**
     * What is being requested/ordered
     * Cardinality: 0..1
     */
    var code: CodeableConcept? = null;
    /**
     * Additional order information
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var orderDetail: List<CodeableConcept>? = null;
    /**
     * Service amount
     * Cardinality: 0..1
     */
    @Serializable(with = MultiTypeSerializer::class)
    var quantity: Type? = null;
    /**
     * Individual or Entity the service is ordered for
     * Cardinality: 0..1
     */
    var subject: Reference? = null;

    /**
     * Filled from subject.reference. A null subject, a null reference or a null value leaves this
     * null instead of throwing.
     */
    @Transient
    var subjectTarget: Resource? = null;

    /**
     * Encounter in which the request was created
     * Cardinality: 0..1
     */
    var encounter: Reference? = null;

    /**
     * Only an Encounter entry is accepted here; any other class, or no entry found, makes
     * resolveReferences throw.
     */
    @Transient
    var encounterTarget: Encounter? = null;

    /**
     * When service should occur
     * Cardinality: 0..1
     */
    @Serializable(with = MultiTypeSerializer::class)
    var occurrence: Type? = null;
    /**
     * Preconditions for service
     * Cardinality: 0..1
     */
    @Serializable(with = MultiTypeSerializer::class)
    var asNeeded: Type? = null;
    /**
     * Date request signed
     * Cardinality: 0..1
     */
    @Serializable(with = DateTimeTypeSerializer::class)
    var authoredOn: DateTimeType? = null;
    /**
     * Who/What is requesting service
     * Cardinality: 0..1
     */
    var requester: Reference? = null;

    /**
     * Accepts any Resource, so resolving requester fails only when the lookup returns null or a
     * non-Resource.
     */
    @Transient
    var requesterTarget: Resource? = null;

    /**
     * Performer role
     * Cardinality: 0..1
     */
    var performerType: CodeableConcept? = null;
    /**
     * Requested perfomer
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var performer: List<Reference>? = null;

    /**
     * One element per performer reference that has a string, in list order; any Resource class is
     * accepted.
     */
    @Transient
    var performerTarget: List<Resource>? = null;

    /**
     * Requested location
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var locationCode: List<CodeableConcept>? = null;
    /**
     * Requested location
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var locationReference: List<Reference>? = null;

    /**
     * Restricted to Location, so a locationReference pointing at another resource class aborts
     * resolution.
     */
    @Transient
    var locationReferenceTarget: List<Location>? = null;

    /**
     * Explanation/Justification for procedure or service
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var reasonCode: List<CodeableConcept>? = null;
    /**
     * Explanation/Justification for service or service
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var reasonReference: List<Reference>? = null;

    /**
     * Resolved like basedOn: any Resource passes, and references without a string are skipped.
     */
    @Transient
    var reasonReferenceTarget: List<Resource>? = null;

    /**
     * Associated insurance coverage
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var insurance: List<Reference>? = null;

    /**
     * Resolved from insurance with the same any-Resource check.
     */
    @Transient
    var insuranceTarget: List<Resource>? = null;

    /**
     * Additional clinical information
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var supportingInfo: List<Reference>? = null;

    /**
     * Resolved from supportingInfo with the same any-Resource check.
     */
    @Transient
    var supportingInfoTarget: List<Resource>? = null;

    /**
     * Procedure Samples
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var specimen: List<Reference>? = null;

    /**
     * Restricted to Specimen; a specimen reference to any other class makes resolveReferences
     * throw.
     */
    @Transient
    var specimenTarget: List<Specimen>? = null;

    /**
     * Location on Body
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var bodySite: List<CodeableConcept>? = null;
    /**
     * Comments
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var note: List<FhirAnnotation>? = null;
    /**
     * Patient or consumer-oriented instructions
     * Cardinality: 0..1
     */
    @Serializable(with = StringTypeSerializer::class)
    var patientInstruction: StringType? = null;
    /**
     * Request provenance
     * Cardinality: 0..*
     */
    @Serializable(with = SingleToListSerializer::class)
    var relevantHistory: List<Reference>? = null;

    /**
     * Restricted to Provenance and resolved first in resolveReferences, so a bad relevantHistory
     * reference throws before any other target is touched.
     */
    @Transient
    var relevantHistoryTarget: List<Provenance>? = null;

    /**
     * Assigns the twelve target properties one after another in a fixed order: relevantHistory,
     * basedOn, replaces, performer, locationReference, reasonReference, insurance, supportingInfo,
     * specimen, subject, encounter, requester. Each assignment replaces the earlier value, so
     * calling again with another bundle overwrites previous results. If one lookup throws, targets
     * assigned before it keep their new values and later ones keep their old values. A null source
     * list yields a null target, and an empty source list yields an empty target list.
     */
    override fun resolveReferences(bundle: Bundle) {
        relevantHistoryTarget = this.relevantHistory?.mapNotNull {
            // A reference with no reference string, or with a null value, is dropped by mapNotNull
            // instead of failing.
            val targetId = it.reference?.value ?: return@mapNotNull null
            // The raw reference value is passed unchanged to getEntryWithId, so its form must
            // match what that lookup expects.
            val entry = getEntryWithId(bundle, targetId)
            // A null lookup result also fails this is-check, so an id missing from the bundle
            // throws just like an entry of the wrong class. The message then shows 'null' for both
            // type and id.
            if (entry !is Provenance) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Provenance::class.java}")
            }
            // Smart-cast by the check above, so the mapped list is typed as List<Provenance>
            // without an explicit cast.
            entry
        }
        // Same pattern with a Resource check, which rejects only a null or non-Resource lookup
        // result.
        basedOnTarget = this.basedOn?.mapNotNull {
            val targetId = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is Resource) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
            entry
        }
        // Requires each replaced request to be a ServiceRequest, matching the element type of
        // replacesTarget.
        replacesTarget = this.replaces?.mapNotNull {
            val targetId = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is ServiceRequest) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${ServiceRequest::class.java}")
            }
            entry
        }
        // Performers may be any Resource; the list keeps the order of performer minus skipped
        // references.
        performerTarget = this.performer?.mapNotNull {
            val targetId = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is Resource) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
            entry
        }
        // Each resolved entry must be a Location for the result to fit locationReferenceTarget.
        locationReferenceTarget = this.locationReference?.mapNotNull {
            val targetId = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is Location) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Location::class.java}")
            }
            entry
        }
        // Resolved exactly like basedOn, against reasonReference.
        reasonReferenceTarget = this.reasonReference?.mapNotNull {
            val targetId = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is Resource) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
            entry
        }
        // Resolved exactly like basedOn, against insurance.
        insuranceTarget = this.insurance?.mapNotNull {
            val targetId = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is Resource) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
            entry
        }
        // Resolved exactly like basedOn, against supportingInfo.
        supportingInfoTarget = this.supportingInfo?.mapNotNull {
            val targetId = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is Resource) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
            entry
        }
        // Each resolved entry must be a Specimen, the element type of specimenTarget.
        specimenTarget = this.specimen?.mapNotNull {
            val targetId = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is Specimen) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Specimen::class.java}")
            }
            entry
        }
        // Single references use let on the reference itself, so a null subject or reference skips
        // the lookup entirely and assigns null.
        subjectTarget = this.subject?.reference?.let {
            // return@let null leaves the lambda only, so a null value sets subjectTarget to null
            // and resolution continues with encounter.
            val targetId = it.value ?: return@let null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is Resource) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
            entry
        }
        // Same single-reference pattern, but a non-Encounter entry throws.
        encounterTarget = this.encounter?.reference?.let {
            val targetId = it.value ?: return@let null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is Encounter) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Encounter::class.java}")
            }
            entry
        }
        // Resolved last; a failure here leaves every other target already assigned by this call.
        requesterTarget = this.requester?.reference?.let {
            val targetId = it.value ?: return@let null
            val entry = getEntryWithId(bundle, targetId)
            if (entry !is Resource) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
            entry
        }
    }
}
