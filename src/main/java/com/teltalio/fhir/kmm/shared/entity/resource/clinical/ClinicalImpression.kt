/*
 * Models the ClinicalImpression resource as a kotlinx-serializable DomainResource, with one
 * property per resource element and list-valued elements read and written through
 * SingleToListSerializer. Each Reference property has a matching Transient target property that
 * serialization skips. Those targets stay null until resolveReferences is called with a Bundle
 * after decoding. That call looks up each reference value among the bundle's entries, type-checks
 * the entry and stores it, then passes the same bundle to the finding and investigation components
 * so they resolve their own references.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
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
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ClinicalImpressionFindingComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ClinicalImpressionInvestigationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Carries both the raw serialized elements and the resolved target objects; only the raw elements
 * survive an encode and decode cycle.
 */
@Serializable
public class ClinicalImpression : DomainResource(){

    /**
     * Preset to ResourceType.ClinicalImpression, so a freshly constructed instance already reports
     * its type without any caller assigning it.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.ClinicalImpression)

    /**
     * Every inherited DomainResource property defaults to null, so an empty instance serializes
     * with only resourceType set.
     */
    override var id: IdType? = null

    override var meta: Meta? = null

    override var implicitRules: UriType? = null

    override var language: CodeType? = null

    override var text: Narrative? = null

    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    /**
     * Business identifiers assigned to this clinical impression by the performer or other systems which remain constant
     * as the resource is updated and propagates from server to server
     */
    @Serializable(with = SingleToListSerializer::class)
    public var identifier : List<Identifier>? = null // Identifier
    /**
     * Identifies the workflow status of the assessment
     */
    public var status: Enumeration<ClinicalImpressionStatus>? = null // CodeType<ClinicalImpressionStatus>
    /**
     * Captures the reason for the current state of the clinical impression
     */
    public var statusReason: CodeableConcept? = null // CodeableConcept
    /**
     * Identifies the standard that applies to the clinical impression instance
     */
    public var code: CodeableConcept? = null // CodeableConcept
    /**
     * What the assessment concluded
     */
    public var description: StringType? = null // String
    /**
     * The patient or group to assess
     */
    public var subject: Reference? = null // Reference(Patient | Group)

    /**
     * Typed as Resource because resolveReferences accepts any Resource entry here, whatever its
     * concrete type.
     */
    @Transient
    public var subjectTarget: Resource? = null

    /**
     * The Encounter during which this clinical impression was created
     */
    public var encounter: Reference? = null // Reference(Encounter)

    /**
     * Narrower than the other single targets: resolveReferences throws unless the entry found for
     * encounter is an Encounter.
     */
    @Transient
    public var encounterTarget: Encounter? = null

    /**
     * Time of assessment
     */
    public var effective: Type? = null // Type{dateTime|Period}
    /**
     * A separate property from effective; nothing in this class copies a value between the two.
     */
    public var effectiveDateTime: DateTimeType? = null // DateTime

    /**
     * When the assessment was documented
     */
    public var date: DateTimeType? = null // DateTime
    /**
     * The clinician performing the assessment
     */
    public var assessor: Reference? = null // Reference(Practitioner | PractitionerRole)

    /**
     * Accepts any Resource entry, like subjectTarget.
     */
    @Transient
    public var assessorTarget: Resource? = null

    /**
     * Reference to last assessment
     */
    public var previous: Reference? = null // Reference(ClinicalImpression)

    /**
     * Filled only with a ClinicalImpression entry; any other type makes resolveReferences throw.
     */
    @Transient
    public var previousTarget: ClinicalImpression? = null

    /**
     * Relevant impressions of patient state
     */
    @Serializable(with = SingleToListSerializer::class)
    public var problem: List<Reference>? = null // Reference(Condition | AllergyIntolerance)

    /**
     * Entries of problem whose reference has no value are dropped rather than kept as nulls, so
     * positions need not line up with problem. For example, three problem references where the
     * second lacks a value give a two-element problemTarget.
     */
    @Transient
    public var problemTarget: List<Resource>? = null

    /**
     * One or more sets of investigations (signs, symptoms, etc.)
     */
    @Serializable(with = SingleToListSerializer::class)
    public var investigation: List<ClinicalImpressionInvestigationComponent>? = null // BackboneElement

    /**
     * Clinical Protocol followed
     */
    @Serializable(with = SingleToListSerializer::class)
    public var protocol: List<UriType>? = null // Uri
    /**
     * Summary of the assessment
     */
    public var summary: StringType? = null // String
    /**
     * Possible or likely findings and diagnoses
     */
    @Serializable(with = SingleToListSerializer::class)
    public var finding: List<ClinicalImpressionFindingComponent>? = null // BackboneElement

    /**
     * Estimate of likely outcome
     */
    @Serializable(with = SingleToListSerializer::class)
    public var prognosisCodeableConcept: List<CodeableConcept>? = null // CodeableConcept
    /**
     * RiskAssessment expressing likely outcome
     */
    @Serializable(with = SingleToListSerializer::class)
    public var prognosisReference: List<Reference>? = null // Reference(RiskAssessment)

    /**
     * Each element must be a RiskAssessment, and missing reference values are skipped the same way
     * as in problemTarget.
     */
    @Transient
    public var prognosisReferenceTarget: List<RiskAssessment>? = null

    /**
     * Information supporting the clinical impression
     */
    @Serializable(with = SingleToListSerializer::class)
    public var supportingInfo: List<Reference>? = null // Reference(Resource)

    /**
     * Built like problemTarget, with any Resource entry accepted.
     */
    @Transient
    public var supportingInfoTarget: List<Resource>? = null

    /**
     * Comments made about the clinical impression
     */
    @Serializable(with = SingleToListSerializer::class)
    public var note: List<FhirAnnotation>? = null // Annotation

    // A reference that cannot be resolved to an entry of the expected type fails with FhirParsingException.
    override fun resolveReferences(bundle: Bundle) {
        // The value is checked for null first. A Reference that has no reference value, or a null
        // assessor, gives a null target instead of a lookup.
        this.assessorTarget = if (assessor?.reference?.value != null) {
            // The cast is safe only because the null check above already passed; the chain is read
            // a second time rather than captured.
            val entry = getEntryWithId(bundle, assessor?.reference?.value as String)
            // A null result also fails this test, because null is never an instance of a type. An
            // id that yields no entry therefore throws as well, with 'null' printed for type and
            // id.
            if (entry !is Resource) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.simpleName}")
            }
            // Smart-cast by the check above, so the stored value is the typed entry.
            entry
        } else null

        // Assignments run in sequence, so a throw here leaves assessorTarget already set while
        // every later target keeps its previous value.
        this.encounterTarget = if (encounter?.reference?.value != null) {
            val entry = getEntryWithId(bundle, encounter?.reference?.value as String)
            if (entry !is Encounter) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Encounter::class.simpleName}")
            }
            entry
        } else null

        // A previous reference can point back to this same impression's id; the lookup does not
        // guard against that.
        this.previousTarget = if (previous?.reference?.value != null) {
            val entry = getEntryWithId(bundle, previous?.reference?.value as String)
            if (entry !is ClinicalImpression) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${ClinicalImpression::class.simpleName}")
            }
            entry
        } else null

        // mapNotNull removes only the nulls produced by references without a value. A failed
        // lookup throws instead of being dropped, so one bad entry aborts the whole list.
        this.problemTarget = problem?.mapNotNull {
            if (it.reference?.value != null) {
                val entry = getEntryWithId(bundle, it.reference?.value as String)
                if (entry !is Resource) {
                    throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.simpleName}")
                }
                entry
            } else null
        }

        // Same pattern as problem, but the entry must be a RiskAssessment.
        this.prognosisReferenceTarget = prognosisReference?.mapNotNull {
            if (it.reference?.value != null) {
                val entry = getEntryWithId(bundle, it.reference?.value as String)
                if (entry !is RiskAssessment) {
                    throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${RiskAssessment::class.simpleName}")
                }
                entry
            } else null
        }

        // Subject is resolved after the list targets, so a failure in problem or
        // prognosisReference leaves subjectTarget unchanged.
        this.subjectTarget = if (subject?.reference?.value != null) {
            val entry = getEntryWithId(bundle, subject?.reference?.value as String)
            if (entry !is Resource) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.simpleName}")
            }
            entry
        } else null

        // Any Resource is accepted here, so only an unresolvable id can make this step throw.
        this.supportingInfoTarget = supportingInfo?.mapNotNull {
            if (it.reference?.value != null) {
                val entry = getEntryWithId(bundle, it.reference?.value as String)
                if (entry !is Resource) {
                    throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.simpleName}")
                }
                entry
            } else null
        }
        // Components resolve against the same bundle after all top-level targets are assigned.
        // They run only if none of the lookups above threw.
        finding?.forEach { it.resolveReferences(bundle) }
        investigation?.forEach { it.resolveReferences(bundle) }
    }
}
