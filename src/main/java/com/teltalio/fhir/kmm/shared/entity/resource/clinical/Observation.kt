/*
 * Observation is a serializable clinical record that holds its data as optional FHIR datatypes and
 * points to other resources through Reference values. Each reference has a paired @Transient
 * *Target property that serialization neither writes nor reads, so after decoding every target is
 * null. To fill the targets, call resolveReferences with a Bundle that holds the referenced
 * entries. It reads each Reference's value, looks the entry up in the bundle, and assigns the
 * matches. A target is therefore only as current as the most recent resolveReferences call.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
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
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ObservationComponentComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ObservationReferenceRangeComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every constructor parameter has a default, so an empty Observation can be built, and
 * resourceType starts as ResourceType.Observation. The reference lists are val, but they are
 * MutableList, so their contents can still change after construction. Such changes reach the
 * targets only on the next resolveReferences call. The value forms (value, valueDateTime,
 * valueInteger and the others) and the two effective forms are separate properties. Nothing shown
 * here stops more than one of them being set at once.
 */
@Serializable
public class Observation (

    override var id: IdType? = null,

    override var meta: Meta? = null,

    override var implicitRules: UriType? = null,

    override var language: CodeType? = null,

    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Observation),

    override var text: Narrative? = null,

    @Serializable(SingleToListSerializer::class)
    override var contained: List<Resource>? = null,
    @Serializable(SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    @Serializable(SingleToListSerializer::class)
    override var modifierExtension: MutableList<Extension>? = null,
    @Serializable(SingleToListSerializer::class)
    val identifier: MutableList<Identifier>? = null,
    @Serializable(SingleToListSerializer::class)
    val basedOn: MutableList<Reference>? = null,
    @Transient
    @Serializable(SingleToListSerializer::class)
    var basedOnTarget: List<Resource>? = null,
    @Serializable(SingleToListSerializer::class)
    val partOf: MutableList<Reference>? = null,
    @Transient
    @Serializable(SingleToListSerializer::class)
    var partOfTarget: List<Resource>? = null,
    val status: Enumeration<ObservationStatus>? = null,
    @Serializable(SingleToListSerializer::class)
    val category: MutableList<CodeableConcept>? = null,
    val code: CodeableConcept? = null,
    val subject: Reference? = null,
    @Transient
    var subjectTarget: Resource? = null,
    @Serializable(SingleToListSerializer::class)
    val focus: MutableList<Reference>? = null,
    @Transient
    @Serializable(SingleToListSerializer::class)
    var focusTarget: List<Resource>? = null,
    val encounter: Reference? = null,
    @Transient
    var encounterTarget: Encounter? = null,
    val effective: Type? = null,
    val effectiveDateTime: DateTimeType? = null,
    val issued: InstantType? = null,
    @Serializable(SingleToListSerializer::class)
    val performer: MutableList<Reference>? = null,
    @Transient
    @Serializable(SingleToListSerializer::class)
    var performerTarget: List<Resource>? = null,
    val value: Type? = null,
    val valueDateTime: DateTimeType? = null,
    val valueInteger: IntegerType? = null,
    val valueQuantity: Quantity? = null,
    val valueString: StringType? = null,
    val valueCodeableConcept: CodeableConcept? = null,
    val valueBoolean: BooleanType? = null,
    val dataAbsentReason: CodeableConcept? = null,
    @Serializable(SingleToListSerializer::class)
    val interpretation: MutableList<CodeableConcept>? = null,
    @Serializable(SingleToListSerializer::class)
    val note: MutableList<FhirAnnotation>? = null,
    val bodySite: CodeableConcept? = null,
    val method: CodeableConcept? = null,
    val specimen: Reference? = null,
    @Transient
    var specimenTarget: Specimen? = null,
    val device: Reference? = null,
    @Transient
    var deviceTarget: Resource? = null,
    @Serializable(SingleToListSerializer::class)
    val referenceRange: MutableList<ObservationReferenceRangeComponent>? = null,
    @Serializable(SingleToListSerializer::class)
    val hasMember: MutableList<Reference>? = null,
    @Transient
    @Serializable(SingleToListSerializer::class)
    var hasMemberTarget: List<Resource>? = null,
    @Serializable(SingleToListSerializer::class)
    val derivedFrom: MutableList<Reference>? = null,
    @Transient
    @Serializable(SingleToListSerializer::class)
    var derivedFromTarget: List<Resource>? = null,
    @Serializable(SingleToListSerializer::class)
    val component: MutableList<ObservationComponentComponent>? = null

) : DomainResource() {
    // Looks up every referenced resource in the bundle and stores it in the matching *Target property.
    override fun resolveReferences(bundle: Bundle) {
        // When basedOn is null, basedOnTarget becomes null; when basedOn is empty, it becomes an
        // empty list. A reference with a null reference or a null value yields null from let, and
        // mapNotNull drops it. For example, three references where one has no value give a target
        // of at most two entries. Because entries are dropped, target positions need not match
        // positions in basedOn.
        basedOnTarget = basedOn?.mapNotNull {
            // The labeled return hands the lookup result back from the mapNotNull lambda only, not
            // from resolveReferences, so processing continues with the next reference.
            it.reference?.value?.let { relativeId ->
                return@mapNotNull getEntryWithId(
                    bundle, relativeId
                )
            }
        }
        // Resolution reads only reference.value and the given bundle. The result is assigned in
        // full, so each call replaces any target from an earlier call, including with null or an
        // empty list.
        derivedFromTarget = derivedFrom?.mapNotNull {
            it.reference?.value?.let { relativeId ->
                return@mapNotNull getEntryWithId(
                    bundle, relativeId
                )
            }
        }
        // A single reference resolves to null when device, its reference or that reference's value
        // is null. Because deviceTarget is typed Resource, an entry of any resource type is kept
        // without a cast.
        deviceTarget = device?.reference?.value?.let { relativeId ->
            getEntryWithId(
                bundle, relativeId
            )
        }
        // getEntryWithId is called here for an Encounter? target, while the list targets take
        // List<Resource>. The entry is therefore cast to the type of the property being assigned,
        // and an entry of another type gives null.
        encounterTarget = encounter?.reference?.value?.let { relativeId ->
            getEntryWithId(
                bundle, relativeId
            ) as? Encounter
        }
        // This follows the same mapNotNull pattern as basedOn: references without a value are
        // skipped, and a null focus list gives a null target.
        focusTarget = focus?.mapNotNull {
            it.reference?.value?.let { relativeId ->
                return@mapNotNull getEntryWithId(
                    bundle, relativeId
                )
            }
        }
        // hasMember resolves like the other lists. Each member found in the bundle is stored as a
        // plain Resource, with no check on its type.
        hasMemberTarget = hasMember?.mapNotNull {
            it.reference?.value?.let { relativeId ->
                return@mapNotNull getEntryWithId(
                    bundle, relativeId
                )
            }
        }
        // partOf resolves independently of basedOn, so the same bundle entry can appear in both
        // partOfTarget and basedOnTarget.
        partOfTarget = partOf?.mapNotNull {
            it.reference?.value?.let { relativeId ->
                return@mapNotNull getEntryWithId(
                    bundle, relativeId
                )
            }
        }
        // performer is the last list resolved. Each list is built on its own, so the order of
        // these assignments does not change any result.
        performerTarget = performer?.mapNotNull {
            it.reference?.value?.let { relativeId ->
                return@mapNotNull getEntryWithId(
                    bundle, relativeId
                )
            }
        }
        // Like encounter, specimen casts with as?. A Specimen reference that points at an entry of
        // another type leaves specimenTarget null even though specimen itself is set.
        specimenTarget = specimen?.reference?.value?.let { relativeId ->
            getEntryWithId(
                bundle, relativeId
            ) as? Specimen
        }
        // subjectTarget accepts any Resource type with no cast. It is null whenever subject, its
        // reference or that reference's value is missing.
        subjectTarget = subject?.reference?.value?.let { relativeId ->
            getEntryWithId(
                bundle, relativeId
            )
        }
    }
}
