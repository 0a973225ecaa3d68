/*
 * Models a FHIR List resource that is serialized with kotlinx.serialization, where the repeating
 * fields use SingleToListSerializer to handle single-or-list values. Each of the three references
 * (subject, encounter and source) has a matching @Transient target field. Those targets are left
 * out of serialization and stay null until resolveReferences is called with the Bundle the list
 * was read from. So the expected order is: deserialize first, then resolve against the bundle,
 * then read the targets.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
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
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.ListEntryComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** FHIR List resource. */
@Serializable
class ListResource(
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.List),
    override var text: Narrative? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null, // Inline resources
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null, // Additional content defined by implementations
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null, // Extensions that cannot be ignored
    @Serializable(with = SingleToListSerializer::class)
    val identifier: List<Identifier>? = null, // Business identifier
    val status: Enumeration<ListStatus>? = null, // Status of the list
    val mode: Enumeration<ListMode>? = null, // Interpretation of the list contents
    val title: StringType? = null, // Descriptive name for the list
    val code: CodeableConcept? = null, // What the purpose of this list is
    val subject: Reference? = null, // If all resources have the same subject
    @Transient var subjectTarget: Resource? = null,
    val encounter: Reference? = null, // Context in which list created
    @Transient var encounterTarget: Encounter? = null,
    val date: DateTimeType? = null, // When the list was prepared
    val source: Reference? = null, // Who and/or what defined the list contents
    @Transient var sourceTarget: Resource? = null,
    val orderedBy: CodeableConcept? = null, // What order the list has
    @Serializable(with = SingleToListSerializer::class)
    val note: List<FhirAnnotation>? = null, // Comments about the list
    @Serializable(with = SingleToListSerializer::class)
    val entry: List<ListEntryComponent>? = null, // Entries in the list
    val emptyReason: CodeableConcept? = null, // Why list is empty
) : DomainResource() {
    // Each target is rebuilt on every call: if a reference or its value is null, the target is set
    // to null, overwriting any earlier result. A failed lookup throws right away, so targets
    // assigned before the failure keep their new values and the later ones are left unchanged.
    override fun resolveReferences(bundle: Bundle) {
        // The reference value is passed to getEntryWithId as-is, and whatever that returns is
        // checked against Resource.
        subjectTarget = subject?.reference?.value?.let {
            val target = bundle.getEntryWithId(it)
            // A null lookup result also fails this check, because null is not a Resource. So a
            // reference with no matching entry throws, and the message then reports 'null' for
            // both type and id.
            if (target !is Resource) {
                throw FhirParsingException(
                    "Resource with type '${target?.resourceType}' and id '${target?.id}' cannot be cast to class ${Resource::class.simpleName}"
                )
            }
            // Past the check, target is smart-cast to Resource, which is what the let block yields
            // for subjectTarget.
            target
        }
        encounterTarget = encounter?.reference?.value?.let {
            val target = bundle.getEntryWithId(it)
            // This check is narrower than the subject check. A reference that resolves to a
            // resource of another type, for example a Patient, throws here even though it would
            // pass as a subject or source.
            if (target !is Encounter) {
                throw FhirParsingException(
                    "Resource with type '${target?.resourceType}' and id '${target?.id}' cannot be cast to class ${Encounter::class.simpleName}"
                )
            }
            target
        }
        // Uses the same rule as the subject: any Resource is accepted, and a missing or
        // non-Resource result throws.
        sourceTarget = source?.reference?.value?.let {
            val target = bundle.getEntryWithId(it)
            if (target !is Resource) {
                throw FhirParsingException(
                    "Resource with type '${target?.resourceType}' and id '${target?.id}' cannot be cast to class ${Resource::class.simpleName}"
                )
            }
            target
        }
        // Entries are resolved only after the list's own three references succeed. If any of those
        // throws, no entry is resolved.
        entry?.forEach {
            // Each entry resolves its own references against the same bundle, and an exception
            // from any entry stops the remaining ones.
            it.resolveReferences(bundle)
        }
    }
}
