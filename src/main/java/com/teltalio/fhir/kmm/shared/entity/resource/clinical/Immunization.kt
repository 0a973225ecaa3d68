/*
 * Models an immunization record as a serializable domain resource whose fields mostly hold coded
 * values, references and lists, all defaulting to null. The fields marked @Transient, each ending
 * in Target, are left out of kotlinx serialization, so after decoding they stay null until
 * resolveReferences runs against a Bundle. That method turns each reference's value into the
 * matching bundle entry, checks its type, and then asks the performer, protocolApplied and
 * reaction components to resolve their own references. Callers must therefore decode first and
 * resolve second before reading any Target field.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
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
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ImmunizationEducationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ImmunizationPerformerComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ImmunizationProtocolAppliedComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ImmunizationReactionComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Immunization(

    override var id: IdType? = null,

    override var meta: Meta? = null,

    override var implicitRules: UriType? = null,

    override var language: CodeType? = null,

    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Immunization),

    override var text: Narrative? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,


    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null,

    var status: Enumeration<ImmunizationStatus>? = null,

    var statusReason: CodeableConcept? = null,

    var vaccineCode: CodeableConcept? = null,

    var patient: Reference? = null,

    @Transient
    var patientTarget: Patient? = null,

    var encounter: Reference? = null,

    @Transient
    var encounterTarget: Encounter? = null,

    var occurrence: Type? = null,

    var occurrenceString: StringType? = null,

    var occurrenceDateTime: DateTimeType? = null,

    var recorded: DateTimeType? = null,

    var primarySource: BooleanType? = null,

    var reportOrigin: CodeableConcept? = null,

    var location: Reference? = null,

    @Transient
    var locationTarget: Location? = null,

    var manufacturer: Reference? = null,

    @Transient
    var manufacturerTarget: Organization? = null,

    var lotNumber: StringType? = null,

    var expirationDate: DateType? = null,

    var site: CodeableConcept? = null,

    var route: CodeableConcept? = null,

    var doseQuantity: Quantity? = null,

    @Serializable(with = SingleToListSerializer::class)
    var performer: List<ImmunizationPerformerComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var note: List<FhirAnnotation>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var reasonCode: List<CodeableConcept>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var reasonReference: List<Reference>? = null,

    @Transient
    var reasonReferenceTarget: List<Resource>? = null,

    var isSubpotent: BooleanType? = null,

    @Serializable(with = SingleToListSerializer::class)
    var subpotentReason: List<CodeableConcept>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var education: List<ImmunizationEducationComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var programEligibility: List<CodeableConcept>? = null,

    var fundingSource: CodeableConcept? = null,

    @Serializable(with = SingleToListSerializer::class)
    var reaction: List<ImmunizationReactionComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var protocolApplied: List<ImmunizationProtocolAppliedComponent>? = null

): DomainResource() {


    //Deserialization Logic
    override fun resolveReferences(bundle: Bundle)
    {
        //Fields of type: 'encounter'
        encounterTarget = encounter?.reference?.value
            ?.let { val entry = getEntryWithId(bundle, it)
                // The as? cast yields null both when the lookup finds no entry and when it finds
                // an entry of another type, so the elvis throws in either case. With no entry the
                // message shows null for type and id, because entry?.javaClass and
                // entry?.id?.value are then null. When encounter or its reference value is null,
                // let is skipped and encounterTarget is set to null, replacing any earlier value.
                entry as? com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
                ?: throw FhirParsingException("Resource with type '" + entry?.javaClass +
                    "' and id '" + entry?.id?.value + "' cannot be cast to class " + Encounter::class.java)} //Reference

        //Fields of type: 'location'
        locationTarget = location?.reference?.value
            ?.let { val entry = getEntryWithId(bundle, it)
                // Same pattern as encounter: the entry must be a Location. A missing reference
                // value clears locationTarget, and an entry of the wrong type aborts the whole
                // method, leaving manufacturer, patient and reasonReference unresolved.
                entry as? com.teltalio.fhir.kmm.shared.entity.resource.base.Location
                ?: throw FhirParsingException("Resource with type '" + entry?.javaClass +
                    "' and id '" + entry?.id?.value + "' cannot be cast to class " + Location::class.java)} //Reference

        //Fields of type: 'manufacturer'
        manufacturerTarget = manufacturer?.reference?.value
            ?.let { val entry = getEntryWithId(bundle, it)
                // The manufacturer reference must point to an Organization entry; anything else,
                // including an id the lookup does not find, throws FhirParsingException.
                entry as? com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
                ?: throw FhirParsingException("Resource with type '" + entry?.javaClass +
                    "' and id '" + entry?.id?.value + "' cannot be cast to class " + Organization::class.java)} //Reference

        //Fields of type: 'patient'
        patientTarget = patient?.reference?.value
            ?.let { val entry = getEntryWithId(bundle, it)
                // The patient is resolved after encounter, location and manufacturer, so a failure
                // here leaves those three targets already set while reasonReferenceTarget keeps
                // its previous value.
                entry as? com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
                ?: throw FhirParsingException("Resource with type '" + entry?.javaClass +
                    "' and id '" + entry?.id?.value + "' cannot be cast to class " + Patient::class.java)} //Reference

        //Fields of type: 'reasonReference'
        reasonReferenceTarget = reasonReference?.mapNotNull { item ->
            item.reference?.value
                ?.let { val entry = getEntryWithId(bundle, it)
                    // Every Resource passes this cast, so it throws only when the lookup returns
                    // null or a non-Resource. mapNotNull drops items whose reference value is
                    // null, so the target list can be shorter than reasonReference and positions
                    // need not match: three references with the middle one lacking a value give
                    // two targets, the first and the third.
                    entry as? com.teltalio.fhir.kmm.shared.entity.resource.Resource
                    ?: throw FhirParsingException("Resource with type '" + entry?.javaClass +
                        "' and id '" + entry?.id?.value + "' cannot be cast to class " + Resource::class.java)}
        } //Reference
        // Components are resolved only after all of this resource's own references succeed, each
        // against the same bundle.
        performer?.forEach { it.resolveReferences(bundle) }
        // Runs after performer; if a performer component throws, no protocolApplied or reaction
        // component is resolved.
        protocolApplied?.forEach { it.resolveReferences(bundle) }
        // Reaction components come last; an exception part way through the list leaves earlier
        // reactions resolved and later ones untouched.
        reaction?.forEach { it.resolveReferences(bundle) }
    }

}
