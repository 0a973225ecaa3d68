package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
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
import com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.RiskAssessmentPredictionComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import com.teltalio.mio.parser.shared.parser.getEntryWithId

/**
 * FHIR RiskAssessment resource.
 */
@Serializable
class RiskAssessment
/**
 * Instantiate a new RiskAssessment empty object.
 */
constructor() : DomainResource() {

    // The inherited DomainResource members are redeclared here so they take part in this class's
    // generated serializer.
    override var id: IdType? = null

    override var meta: Meta? = null

    override var implicitRules: UriType? = null

    override var language: CodeType? = null

    /**
     * Resource type, defaults to RiskAssessment.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.RiskAssessment)

    override var text: Narrative? = null

    // Uses the same list serializer as the other repeating elements of this resource.
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: MutableList<Extension>? = null


    /**
     * identifier: Business identifier assigned to the risk assessment.
     */
    @Serializable(with = com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer::class)
    public var identifier: MutableList<Identifier>? = null

    /**
     * basedOn: A reference to the request made for this risk assessment.
     */
    public var basedOn: Reference? = null

    // Not serialized; this is filled only by resolveReferences from basedOn and stays null until
    // that runs.
    @Transient
    var basedOnTarget: Resource? = null

    /**
     * parent: A reference to a resource that contains details of this risk assessment.
     */
    public var parent: Reference? = null

    // Not serialized; this is set from parent by resolveReferences.
    @Transient
    var parentTarget: Resource? = null

    /**
     * status: The status of the RiskAssessment.
     */
    public var status: Enumeration<RiskAssessmentStatus>? = null

    /**
     * method: The algorithm, process or mechanism used to evaluate the risk.
     */
    public var method: CodeableConcept? = null

    /**
     * code: The type of the risk assessment performed.
     */
    public var code: CodeableConcept? = null

    /**
     * subject: The patient or group the risk assessment applies to.
     */
    public var subject: Reference? = null

    // Not serialized; this is set from subject by resolveReferences.
    @Transient
    var subjectTarget: Resource? = null

    /**
     * encounter: The encounter where the assessment was performed.
     */
    public var encounter: Reference? = null

    // Not serialized; this is set from encounter by resolveReferences and is typed as Encounter.
    @Transient
    var encounterTarget: Encounter? = null

    /**
     * occurrence: The date (and possibly time) the risk assessment was performed.
     */
    @Serializable(with = com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer::class)
    public var occurrence: com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type? = null

    /**
     * condition: For assessments or prognosis specific to a particular condition, indicates the condition
     * being assessed.
     */
    public var condition: Reference? = null

    // Not serialized; this is set from condition by resolveReferences and is typed as Condition.
    @Transient
    var conditionTarget: Condition? = null

    /**
     * performer: The provider or software application that performed the assessment.
     */
    public var performer: Reference? = null

    // Not serialized; this is set from performer by resolveReferences.
    @Transient
    var performerTarget: Resource? = null

    /**
     * reasonCode: The reason the risk assessment was performed.
     */
    @Serializable(with = com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer::class)
    public var reasonCode: MutableList<CodeableConcept>? = null

    /**
     * reasonReference: Resources supporting the reason the risk assessment was performed.
     */
    @Serializable(with = com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer::class)
    public var reasonReference: MutableList<Reference>? = null

    // Not serialized; this is derived from reasonReference and excludes entries that did not
    // resolve.
    @Transient
    var reasonReferenceTarget: List<Resource>? = null

    /**
     * basis: Indicates the source data considered as part of the assessment (for example, FamilyHistory, Observations, Procedures).
     */
    @Serializable(with = com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer::class)
    public var basis: MutableList<Reference>? = null

    // Not serialized; this is derived from basis and excludes entries that did not resolve.
    @Transient
    var basisTarget: List<Resource>? = null

    /**
     * prediction: Describes the expected outcome for the subject.
     */
    @Serializable(with = com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer::class)
    public var prediction: MutableList<RiskAssessmentPredictionComponent>? = null

    /**
     * mitigation: A description of the steps that might be taken to reduce the identified risk(s).
     */
    @Serializable(with = StringTypeSerializer::class)
    public var mitigation: StringType? = null

    /**
     * note: Additional comments about the risk assessment.
     */
    @Serializable(with = com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer::class)
    public var note: List<FhirAnnotation>? = null


    // *** Complex references injectors ***

    override fun resolveReferences(bundle: Bundle) {
        // Each target is overwritten on every call, so a reference that no longer resolves against
        // the given bundle clears its earlier target to null.
        basedOnTarget = basedOn?.getResourceProxy(bundle)
        // References that resolve to nothing are dropped by mapNotNull, so this list can be
        // shorter than basis, or empty, while a null basis leaves it null.
        basisTarget = basis?.mapNotNull { it.getResourceProxy(bundle) }
        // The result is assigned to a Condition-typed property, unlike most targets here, which
        // are plain Resource.
        conditionTarget = condition?.getResourceProxy(bundle)
        // The result is assigned to an Encounter-typed property rather than a plain Resource.
        encounterTarget = encounter?.getResourceProxy(bundle)
        parentTarget = parent?.getResourceProxy(bundle)
        performerTarget = performer?.getResourceProxy(bundle)
        // Same rule as basisTarget: unresolved entries are skipped, so positions in this list need
        // not match positions in reasonReference.
        reasonReferenceTarget = reasonReference?.mapNotNull { it.getResourceProxy(bundle) }
        subjectTarget = subject?.getResourceProxy(bundle)
    }

}

// Looks up the referenced entry and casts it to T; a reference without value or an entry of another
// type gives null.
private inline fun <reified T : Resource> Reference.getResourceProxy(bundle: Bundle): T? =
    reference?.value?.let { bundle.getEntryWithId(it) as? T }
