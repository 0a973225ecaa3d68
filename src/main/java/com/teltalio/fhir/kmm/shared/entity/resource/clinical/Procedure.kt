package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Age
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Range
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
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ProcedureFocalDeviceComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ProcedurePerformerComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An action that is or was performed on or for a patient. This can be a physical intervention
 * like an operation, or less invasive like long term services, counseling, or hypnotherapy.
 */
@Serializable
class Procedure : DomainResource() {

    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    /**
     * The type is fixed at construction, so a decoded Procedure always reports
     * ResourceType.Procedure unless the serialized input overrides it.
     */
    override var resourceType = Enumeration(ResourceType.Procedure)
    override var text: Narrative? = null
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    /**
     * Business identifiers assigned to this procedure by the performer or other systems that
     * remain constant as the resource is updated and propagates from server to server.
     */
    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null

    /**
     * The URL pointing to a FHIR-defined protocol, guideline, orderset or other definition that
     * is adhered to in whole or in part by this Procedure.
     */
    @Serializable(with = SingleToListSerializer::class)
    var instantiatesCanonical: List<CanonicalType>? = null

    /**
     * The URL pointing to an externally maintained protocol, guideline, orderset or other
     * definition that is adhered to in whole or in part by this Procedure.
     */
    @Serializable(with = SingleToListSerializer::class)
    var instantiatesUri: List<UriType>? = null

    /**
     * A reference to a resource that contains details of the request for this procedure.
     */
    @Serializable(with = SingleToListSerializer::class)
    var basedOn: List<Reference>? = null
    /**
     * Not serialized. It stays null until resolveReferences runs, and it is lost again when the
     * resource is encoded and decoded.
     */
    @Transient var basedOnTarget: List<Resource>? = null

    /**
     * A larger event of which this particular procedure is a component or step.
     */
    @Serializable(with = SingleToListSerializer::class)
    var partOf: List<Reference>? = null
    /**
     * Filled only by resolveReferences. It is null while partOf is null and may be shorter than
     * partOf.
     */
    @Transient var partOfTarget: List<Resource>? = null

    /**
     * A code specifying the state of the procedure. Generally, this will be the in-progress or
     * completed state.
     */
    var status: Enumeration<ProcedureStatus>? = null

    /**
     * Captures the reason for the current state of the procedure.
     */
    var statusReason: CodeableConcept? = null

    /**
     * A code that classifies the procedure for searching, sorting and display purposes (e.g.
     * "Surgical Procedure").
     */
    var category: CodeableConcept? = null

    /**
     * The specific procedure that is performed. Use text if the exact nature of the procedure
     * cannot be coded (e.g. "Laparoscopic Appendectomy").
     */
    var code: CodeableConcept? = null

    /**
     * The person, animal or group on which the procedure was performed.
     */
    var subject: Reference? = null
    /**
     * Not serialized. It is null until resolution, and also null when subject has no reference
     * value.
     */
    @Transient var subjectTarget: Resource? = null

    /**
     * The encounter during which the procedure was performed.
     */
    var encounter: Reference? = null
    /**
     * Typed as Encounter because resolveReferences rejects every other resource type for this
     * field.
     */
    @Transient var encounterTarget: Encounter? = null

    /**
     * The polymorphic value is decoded through MultiTypeSerializer. The performedDateTime, Period,
     * String, Age and Range properties below are separate fields, and nothing in this class keeps
     * them in step with performed.
     */
    @Serializable(with = MultiTypeSerializer::class)
    var performed: Type? = null

    var performedDateTime: DateTimeType? = null

    var performedPeriod: Period? = null

    var performedString: StringType? = null

    var performedAge: Age? = null

    var performedRange: Range? = null

    /**
     * Individual who recorded the record and takes responsibility for its content.
     */
    var recorder: Reference? = null
    /**
     * Not serialized. It holds whatever Resource the recorder reference names, with no check on
     * its type.
     */
    @Transient var recorderTarget: Resource? = null

    /**
     * Individual who is making the procedure statement.
     */
    var asserter: Reference? = null
    /**
     * Not serialized. Any Resource type is accepted for the asserter.
     */
    @Transient var asserterTarget: Resource? = null

    /**
     * Limited to 'real' people rather than equipment.
     */
    @Serializable(with = SingleToListSerializer::class)
    var performer: List<ProcedurePerformerComponent>? = null

    /**
     * The location where the procedure actually happened.  E.g. a newborn at home, a tracheostomy
     * at a restaurant.
     */
    var location: Reference? = null
    /**
     * Typed as Location because resolution throws for any other resource type.
     */
    @Transient var locationTarget: Location? = null

    /**
     * The coded reason why the procedure was performed. This may be coded entity of some type,
     * or may simply be present as text, as in the case of another resource such as an
     * observation or condition.
     */
    @Serializable(with = SingleToListSerializer::class)
    var reasonCode: List<CodeableConcept>? = null

    /**
     * The justification of why the procedure was performed.
     */
    @Serializable(with = SingleToListSerializer::class)
    var reasonReference: List<Reference>? = null
    /**
     * Not serialized. It may be shorter than reasonReference when some entries have no reference
     * value.
     */
    @Transient var reasonReferenceTarget: List<Resource>? = null

    /**
     * Detailed and structured anatomical location information. Multiple locations are allowed -
     * e.g. multiple punch biopsies of a lesion.
     */
    @Serializable(with = SingleToListSerializer::class)
    var bodySite: List<CodeableConcept>? = null

    /**
     * The outcome of the procedure - did it resolve the reason for the procedure being performed?
     */
    var outcome: CodeableConcept? = null

    /**
     * This could be a histology result, pathology report, surgical report, etc.
     */
    @Serializable(with = SingleToListSerializer::class)
    var report: List<Reference>? = null
    /**
     * Not serialized, and filled only by resolveReferences.
     */
    @Transient var reportTarget: List<Resource>? = null

    /**
     * Any complications that occurred during the procedure, or in the immediate post-performance
     * period. These are generally tracked separately from the notes, which will typically
     * describe the procedure itself rather than any 'post procedure' issues.
     */
    @Serializable(with = SingleToListSerializer::class)
    var complication: List<CodeableConcept>? = null

    /**
     * Any complications that occurred during the procedure, or in the immediate post-performance
     * period.
     */
    @Serializable(with = SingleToListSerializer::class)
    var complicationDetail: List<Reference>? = null
    /**
     * Holds only Condition instances. A wrongly typed entry throws during resolution and is never
     * stored here.
     */
    @Transient var complicationDetailTarget: List<Condition>? = null

    /**
     * If the procedure required specific follow up - e.g. removal of sutures. The follow up may
     * be represented as a simple note or could potentially be more complex, in which case the
     * CarePlan resource can be used.
     */
    @Serializable(with = SingleToListSerializer::class)
    var followUp: List<CodeableConcept>? = null

    /**
     * Any other notes and comments about the procedure.
     */
    @Serializable(with = SingleToListSerializer::class)
    var note: List<FhirAnnotation>? = null

    /**
     * A device that is implanted, removed or otherwise manipulated (calibration, battery
     * replacement, fitting a prosthesis, attaching a wound-vac, etc.) as a focal portion of the
     * Procedure.
     */
    @Serializable(with = SingleToListSerializer::class)
    var focalDevice: List<ProcedureFocalDeviceComponent>? = null

    /**
     * Identifies medications, devices and any other substance used as part of the procedure.
     */
    @Serializable(with = SingleToListSerializer::class)
    var usedReference: List<Reference>? = null
    /**
     * Not serialized. Any Resource type is accepted, so callers must check the type themselves.
     */
    @Transient var usedReferenceTarget: List<Resource>? = null

    /**
     * Identifies coded items that were used as part of the procedure.
     */
    @Serializable(with = SingleToListSerializer::class)
    var usedCode: List<CodeableConcept>? = null

    // References without a value resolve to null (list entries are skipped); a referenced
    // entry of the wrong type (or one missing from the bundle) throws.
    override fun resolveReferences(bundle: Bundle) {
        // Targets are assigned one at a time. If a later reference fails and throws, the targets
        // set before it keep their new values, so the object is left partly resolved.
        asserterTarget = asserter?.let { asserterElement ->
            asserterElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                // A reference whose id is not in the bundle also ends up here. The message then
                // shows null for both type and id, because the entry itself is null.
                entry as? Resource
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
        }
        // mapNotNull drops references that have no value, so basedOnTarget can be shorter than
        // basedOn. Its positions do not line up with the source list.
        basedOnTarget = basedOn?.mapNotNull { basedOnElement ->
            basedOnElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                entry as? Resource
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
        }
        complicationDetailTarget = complicationDetail?.mapNotNull { complicationDetailElement ->
            complicationDetailElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                // This is the only list that is narrowed to a concrete type. A complicationDetail
                // that points at anything other than a Condition fails the whole resolution.
                entry as? Condition
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Condition::class.java}")
            }
        }
        encounterTarget = encounter?.let { encounterElement ->
            encounterElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                // Unlike subject or recorder, the encounter must resolve to an Encounter. Any
                // other resource type throws here.
                entry as? Encounter
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Encounter::class.java}")
            }
        }
        locationTarget = location?.let { locationElement ->
            locationElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                // The location must resolve to a Location. Any other resource type throws here.
                entry as? Location
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Location::class.java}")
            }
        }
        // As with basedOn, entries without a reference value are skipped. A non-null partOf
        // therefore yields a list that may be empty, but never null.
        partOfTarget = partOf?.mapNotNull { partOfElement ->
            partOfElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                entry as? Resource
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
        }
        reasonReferenceTarget = reasonReference?.mapNotNull { reasonReferenceElement ->
            reasonReferenceElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                entry as? Resource
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
        }
        recorderTarget = recorder?.let { recorderElement ->
            recorderElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                entry as? Resource
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
        }
        reportTarget = report?.mapNotNull { reportElement ->
            reportElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                entry as? Resource
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
        }
        subjectTarget = subject?.let { subjectElement ->
            subjectElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                entry as? Resource
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
        }
        usedReferenceTarget = usedReference?.mapNotNull { usedReferenceElement ->
            usedReferenceElement.reference?.value?.let { entryId ->
                val entry = getEntryWithId(bundle, entryId)
                entry as? Resource
                    ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.java}")
            }
        }
        performer?.forEach { it.resolveReferences(bundle) }
        focalDevice?.forEach { it.resolveReferences(bundle) }
    }
}
