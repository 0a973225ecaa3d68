/*
 * Models a diagnostic report resource that kotlinx.serialization can encode and decode, with a
 * custom serializer chosen for each primitive, list or multi-type field. Each Reference field has
 * a matching @Transient target field that serialization neither writes nor reads, so targets stay
 * null after decoding. Once decoding is done, the caller must pass the enclosing Bundle to
 * resolveReferences, which fills these targets by looking up each reference value among the
 * bundle's entries. The lookup goes through entryAs, which returns the entry only if it has the
 * expected resource type and otherwise throws FhirParsingException, so one bad reference stops
 * resolution.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Attachment
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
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
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.DiagnosticReportMediaComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.InstantTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The constructor defaults resourceType to DiagnosticReport, so a decoded or newly built report
 * carries its type without the caller setting it. Every other field defaults to null, and a target
 * list is only a cache built by resolveReferences.
 */
@Serializable
class DiagnosticReport(

    @Serializable(with = IdTypeSerializer::class)
    override var id: IdType? = null,

    override var meta: Meta? = null,

    @Serializable(with = UriTypeSerializer::class)
    override var implicitRules: UriType? = null,

    @Serializable(with = CodeTypeSerializer::class)
    override var language: CodeType? = null,

    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.DiagnosticReport),

    override var text: Narrative? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var basedOn: List<Reference>? = null,

    @Transient
    var basedOnTarget: List<Resource>? = null,

    var status: Enumeration<DiagnosticReportStatus>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var category: List<CodeableConcept>? = null,

    var code: CodeableConcept? = null,

    var subject: Reference? = null,

    @Transient
    var subjectTarget: Resource? = null,

    var encounter: Reference? = null,

    @Transient
    var encounterTarget: Encounter? = null,

    @Serializable(with = MultiTypeSerializer::class)
    var effective: Type? = null,

    @Serializable(with = DateTimeTypeSerializer::class)
    var effectiveDateTime: DateTimeType? = null,

    var effectivePeriod: Period? = null,

    @Serializable(with = InstantTypeSerializer::class)
    var issued: InstantType? = null,

    @Serializable(with = SingleToListSerializer::class)
    var performer: List<Reference>? = null,

    @Transient
    var performerTarget: List<Resource>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var resultsInterpreter: List<Reference>? = null,

    @Transient
    var resultsInterpreterTarget: List<Resource>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var specimen: List<Reference>? = null,

    @Transient
    var specimenTarget: List<Specimen>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var result: List<Reference>? = null,

    @Transient
    var resultTarget: List<Resource>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var imagingStudy: List<Reference>? = null,

    @Transient
    var imagingStudyTarget: List<ImagingStudy>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var media: List<DiagnosticReportMediaComponent>? = null,

    @Serializable(with = StringTypeSerializer::class)
    var conclusion: StringType? = null,

    @Serializable(with = SingleToListSerializer::class)
    var conclusionCode: List<CodeableConcept>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var presentedForm: List<Attachment>? = null
) : DomainResource() {

    // The companion has no members, but it still lets code elsewhere declare extension functions
    // on DiagnosticReport.Companion.
    companion object {}

    // Overwrites every target field on each call, so calling it again with another bundle replaces
    // targets from an earlier bundle. A null source field leaves its target null instead of an
    // empty list.
    override fun resolveReferences(bundle: Bundle) {
        // mapNotNull skips only references whose reference value is null, because entryAs never
        // returns null. With three basedOn references where one has no value, the target list
        // holds two resources. If one value has no matching entry in the bundle, the whole method
        // throws instead.
        basedOnTarget = basedOn?.mapNotNull { it.reference?.value?.let { id -> entryAs<Resource>(bundle, id) } }

        // Only a Encounter entry passes the check, so a reference to an entry of another type
        // fails here.
        encounterTarget = encounter?.let { it.reference?.value?.let { id -> entryAs<Encounter>(bundle, id) } }

        // Entries must be ImagingStudy instances; any other type throws.
        imagingStudyTarget = imagingStudy?.mapNotNull { it.reference?.value?.let { id -> entryAs<ImagingStudy>(bundle, id) } }

        // Any Resource subtype is accepted, so only a missing entry can fail this lookup.
        performerTarget = performer?.mapNotNull { it.reference?.value?.let { id -> entryAs<Resource>(bundle, id) } }

        resultTarget = result?.mapNotNull { it.reference?.value?.let { id -> entryAs<Resource>(bundle, id) } }

        resultsInterpreterTarget = resultsInterpreter?.mapNotNull { it.reference?.value?.let { id -> entryAs<Resource>(bundle, id) } }

        // Entries must be Specimen instances for the lookup to succeed.
        specimenTarget = specimen?.mapNotNull { it.reference?.value?.let { id -> entryAs<Specimen>(bundle, id) } }

        // A subject with a null reference value yields a null target without a lookup.
        subjectTarget = subject?.let { it.reference?.value?.let { id -> entryAs<Resource>(bundle, id) } }
        // Media components resolve their own references against the same bundle. This runs last,
        // so an exception from any earlier lookup means the media components are never resolved.
        media?.forEach { it.resolveReferences(bundle) }
    }

    // Looks up the bundle entry with the given id; a missing entry or one of another type is a parsing error.
    private inline fun <reified T : Resource> entryAs(bundle: Bundle, id: String): T {
        // The entry may be null when the bundle has no match for the id.
        val entry = getEntryWithId(bundle, id)
        // The reified T makes this a real runtime type check. A null entry also fails it, so the
        // message then shows null for both the type and the id.
        if (entry !is T) {
            throw FhirParsingException(
                "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${T::class}"
            )
        }
        // After the check, the compiler smart-casts entry to T, so no explicit cast is needed.
        return entry
    }

}
