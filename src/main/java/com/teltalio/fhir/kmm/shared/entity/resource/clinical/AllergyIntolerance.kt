/*
 * Holds one allergy or intolerance record as mutable, nullable properties. Each Reference property
 * is paired with a Target property that stays null until resolveReferences runs against the Bundle
 * the record came from. That method looks up each reference string in the bundle, checks the found
 * entry against the target's type and stores it, so it must run after the bundle's entries are
 * available.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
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
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.AllergyIntoleranceReactionComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.mio.parser.shared.parser.getEntryWithId

/**
 * Risk of harmful or undesirable, physiological response which is unique to an individual and associated with exposure to a substance.
 */
class AllergyIntolerance : DomainResource() {

    /**
     * Unlike every other property, this is set on a new instance, so the record reports its own
     * resource type without being filled in.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.AllergyIntolerance)

    override var id: IdType? = null

    override var meta: Meta? = null

    override var implicitRules: UriType? = null

    override var language: CodeType? = null

    override var text: Narrative? = null

    override var contained: List<Resource>? = null

    override var extension: List<Extension>? = null

    override var modifierExtension: List<Extension>? = null

    var identifier: List<Identifier>? = null

    var clinicalStatus: CodeableConcept? = null

    var verificationStatus: CodeableConcept? = null

    var type: Enumeration<AllergyIntoleranceType>? = null

    /**
     * Several categories may apply at once, so this is a list, with each entry wrapping an
     * AllergyIntoleranceCategory constant.
     */
    var category: List<Enumeration<AllergyIntoleranceCategory>>? = null

    var criticality: Enumeration<AllergyIntoleranceCriticality>? = null

    var code: CodeableConcept? = null

    var patient: Reference? = null

    /**
     * Filled only by resolveReferences from patient, so setting patient alone does not change it.
     */
    var patientTarget: Patient? = null

    var encounter: Reference? = null

    var encounterTarget: Encounter? = null

    /**
     * Typed as the base Type, so whichever concrete data type the onset was recorded as can be
     * stored; callers must check its runtime class.
     */
    var onset: Type? = null

    var recordedDate: DateTimeType? = null

    var recorder: Reference? = null

    /**
     * Typed as plain Resource, so the cast in resolveReferences rejects only an entry that is
     * missing or not a Resource at all.
     */
    var recorderTarget: Resource? = null

    var asserter: Reference? = null

    var asserterTarget: Resource? = null

    var lastOccurrence: DateTimeType? = null

    var note: List<FhirAnnotation>? = null

    var reaction: List<AllergyIntoleranceReactionComponent>? = null

    override fun resolveReferences(bundle: Bundle) {
        // A set reference must point to a bundle entry of the expected type
        asserterTarget = this.asserter?.let { it.reference?.value?.let { ref -> bundle.getEntryWithId(ref).let { resource -> resource as? Resource ?: throw FhirParsingException("Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Resource::class.java}") } } }
        // Each target is reassigned on every call. With no reference or no reference value it
        // becomes null. A missing bundle entry makes the safe cast yield null, so the exception is
        // thrown with 'null' shown for type and id.
        encounterTarget = this.encounter?.let { it.reference?.value?.let { ref -> bundle.getEntryWithId(ref).let { resource -> resource as? Encounter ?: throw FhirParsingException("Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Encounter::class.java}") } } }
        // The entry is checked by class, so an entry found under this id that is, for example, an
        // Encounter throws instead of being stored.
        patientTarget = this.patient?.let { it.reference?.value?.let { ref -> bundle.getEntryWithId(ref).let { resource -> resource as? Patient ?: throw FhirParsingException("Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Patient::class.java}") } } }
        recorderTarget = this.recorder?.let { it.reference?.value?.let { ref -> bundle.getEntryWithId(ref).let { resource -> resource as? Resource ?: throw FhirParsingException("Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Resource::class.java}") } } }
    }
}
