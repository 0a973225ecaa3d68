/*
 * Models a medication statement resource as a kotlinx-serializable class whose fields extend the
 * domain resource base with statement-specific elements. Repeating elements are lists read through
 * SingleToListSerializer, and choice elements are held as a Type read through MultiTypeSerializer,
 * next to separately typed fields. Each Reference field has a @Transient target partner that stays
 * null, and is never serialized, until resolveReferences is called with a Bundle. Resolution looks
 * up each reference string in that bundle with getEntryWithId and throws FhirParsingException when
 * the match is not a Resource.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.complex.Dosage
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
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
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MedicationStatement : DomainResource()  {

    @Serializable(IdTypeSerializer::class)
    override var id: IdType? = null

    override var meta: Meta? = null

    @Serializable(UriTypeSerializer::class)
    override var implicitRules: UriType? = null

    @Serializable(CodeTypeSerializer::class)
    override var language: CodeType? = null

    /**
     * Defaults to MedicationStatement, so a newly built instance carries its resource type without
     * any assignment.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.MedicationStatement)

    override var text: Narrative? = null

    @Serializable(SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null

    @Serializable(SingleToListSerializer::class)
    override var modifierExtension: MutableList<Extension>? = null

    /**
     * The element type is nullable, so a deserialized list may hold null entries; the same holds
     * for statusReason, derivedFrom, reasonCode, reasonReference, note and dosage.
     */
    @Serializable(SingleToListSerializer::class)
    var identifier: MutableList<Identifier?>? = null

    @Serializable(SingleToListSerializer::class)
    var basedOn: MutableList<Reference>? = null
    /* Only Code */
    @Transient
    var basedOnTarget: List<Resource>? = null

    @Serializable(SingleToListSerializer::class)
    var partOf: MutableList<Reference>? = null
    /* Only Code */
    @Transient
    var partOfTarget: List<Resource>? = null

    var status : Enumeration<MedicationStatementStatus>? = null

    @Serializable(SingleToListSerializer::class)
    var statusReason : MutableList<CodeableConcept?>? = null

    var category : CodeableConcept? = null

    /**
     * The choice value is held as a general Type; medicationCodeableConcept is a separate field,
     * and nothing in this class copies between the two.
     */
    @Serializable(MultiTypeSerializer::class)
    var medication : Type? = null
    var medicationCodeableConcept : CodeableConcept? = null

    var subject : Reference? = null
    /* Only Code */
    @Transient
    var subjectTarget : Resource? = null

    var context : Reference? = null
    /* Only Code */
    @Transient
    var contextTarget : Resource? = null

    /**
     * Same choice pattern as medication: effective holds the general Type, beside the separately
     * typed effectiveDateTime and effectivePeriod fields.
     */
    @Serializable(MultiTypeSerializer::class)
    var effective : Type? = null
    @Serializable(DateTimeTypeSerializer::class)
    var effectiveDateTime : DateTimeType? = null
    var effectivePeriod : Period? = null

    @Serializable(DateTimeTypeSerializer::class)
    var dateAsserted : DateTimeType? = null

    var informationSource : Reference? = null
    /* Only Code */
    @Transient
    var informationSourceTarget : Resource? = null

    @Serializable(SingleToListSerializer::class)
    var derivedFrom : MutableList<Reference?>? = null
    /* Only Code */
    @Transient
    var derivedFromTarget : List<Resource>? = null

    @Serializable(SingleToListSerializer::class)
    var reasonCode : MutableList<CodeableConcept?>? = null

    @Serializable(SingleToListSerializer::class)
    var reasonReference : MutableList<Reference?>? = null
    /* Only Code */
    @Transient
    var reasonReferenceTarget : List<Resource>? = null

    @Serializable(SingleToListSerializer::class)
    var note : MutableList<FhirAnnotation?>? = null

    @Serializable(SingleToListSerializer::class)
    var dosage : MutableList<Dosage?>? = null

    /**
     * Must run after the references are populated, since every target field is derived from them;
     * each call replaces all seven targets. The list targets are assigned first, so an exception
     * in a later lookup leaves the earlier targets updated and the rest unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {
        // mapNotNull drops null list elements and references without a reference string, so a
        // target list can be shorter than its source and is not index-aligned. For example, three
        // basedOn entries where one lacks a reference string give two targets. A null source list
        // gives an empty list, not null.
        this.basedOnTarget = basedOn.orEmpty().mapNotNull { resolveResource(bundle, it) }
        this.partOfTarget = partOf.orEmpty().mapNotNull { resolveResource(bundle, it) }
        this.derivedFromTarget = derivedFrom.orEmpty().mapNotNull { resolveResource(bundle, it) }
        this.reasonReferenceTarget = reasonReference.orEmpty().mapNotNull { resolveResource(bundle, it) }
        // A null reference, or one without a reference string, sets the target to null and
        // overwrites any earlier value.
        this.subjectTarget = resolveResource(bundle, subject)
        this.contextTarget = resolveResource(bundle, context)
        this.informationSourceTarget = resolveResource(bundle, informationSource)
    }

    // Looks up the referenced bundle entry; fails if the found entry is not a Resource
    private fun resolveResource(bundle: Bundle, reference: Reference?): Resource? {
        // Yields null before any bundle lookup when either the Reference or its inner reference
        // value is missing.
        val referenceId = reference?.reference?.getVal() ?: return null
        val entry = getEntryWithId(bundle, referenceId)
        // A null entry also fails this check, so an id that is not found in the bundle throws, and
        // the message then reports null for the type and id, rather than returning null.
        if (entry !is Resource) {
            throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class}")
        }
        return entry
    }
}
