/*
 * Models a serializable clinical document resource: plain fields come from the serialized input,
 * while the four @Transient target fields are skipped by serialization and start null. After
 * building or deserializing an instance, call resolveReferences with the Bundle that holds the
 * referenced entries. That call looks up each reference string through getEntryWithId and stores
 * the typed entry in the matching target field. Section and event components are then asked to
 * resolve their own references against the same bundle.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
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
import com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.CompositionAttesterComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.CompositionEventComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.CompositionRelatesToComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.SectionComponent
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The Reference fields are immutable, but each paired target is a var so resolveReferences can set
 * it once the bundle is known.
 */
@Serializable
class Composition(
  override var id: IdType? = null,
  override var meta: Meta? = null,
  override var implicitRules: UriType? = null,
  override var language: CodeType? = null,
  override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Composition),
  override var text: Narrative? = null,
  @Serializable(with = SingleToListSerializer::class) override var contained: List<Resource>? = null,
  @Serializable(with = SingleToListSerializer::class) override var extension: List<Extension>? = null,
  @Serializable(with = SingleToListSerializer::class) override var modifierExtension: List<Extension>? = null,
  val identifier: Identifier? = null,
  val status: Enumeration<CompositionStatus>? = null,
  val type: CodeableConcept? = null,
  @Serializable(with = SingleToListSerializer::class) val category: List<CodeableConcept>? = null,
  val subject: Reference? = null,
  @Transient var subjectTarget: Resource? = null,
  val encounter: Reference? = null,
  @Transient var encounterTarget: Encounter? = null,
  val date: DateTimeType? = null,
  @Serializable(with = SingleToListSerializer::class) val author: List<Reference>? = null,
  @Transient var authorTarget: List<Resource>? = null,
  val title: StringType? = null,
  val confidentiality: Enumeration<DocumentConfidentiality>? = null,
  @Serializable(with = SingleToListSerializer::class) val attester: List<CompositionAttesterComponent>? = null,
  val custodian: Reference? = null,
  @Transient var custodianTarget: Organization? = null,
  @Serializable(with = SingleToListSerializer::class) val relatesTo: List<CompositionRelatesToComponent>? = null,
  @Serializable(with = SingleToListSerializer::class) val event: List<CompositionEventComponent>? = null,
  @Serializable(with = SingleToListSerializer::class) val section: List<SectionComponent>? = null
) : DomainResource() {
  // Every lookup that finds no entry or finds an entry of the wrong class throws
  // FhirParsingException, and the exception stops the remaining steps. For example, a failed
  // author lookup leaves the subject, encounter and custodian targets and all components
  // unresolved.
  override fun resolveReferences(bundle: Bundle) {
    // Without authors the target list is empty, not null
    this.authorTarget = this.author.orEmpty().mapNotNull {
      // An author whose reference or reference value is null is dropped by mapNotNull, so
      // authorTarget can be shorter than author. For example, with authors A (value
      // "Practitioner/1") and B (no reference), authorTarget holds one element, and positions in
      // the two lists no longer line up.
      val resourceId = it.reference?.value
      if(resourceId != null) {
        val entry = getEntryWithId(bundle, resourceId)
        // A null entry also fails this cast, so a missing id throws, and the message shows 'null'
        // for both type and id.
        entry as? Resource ?:
        throw FhirParsingException(
          "Resource with type '${entry?.resourceType}' and id " +
            "'${entry?.id}' cannot be cast to class ${Resource::class.java}."
        )
      } else null
    }
    // If subject, its reference or its value is null, subjectTarget is set to null, replacing any
    // target from an earlier call.
    this.subjectTarget = this.subject?.reference?.value?.let { resourceId ->
      val entry = getEntryWithId(bundle, resourceId)
      entry as? Resource ?:
      throw FhirParsingException(
        "Resource with type '${entry?.resourceType}' and id " +
          "'${entry?.id}' cannot be cast to class ${Resource::class.java}."
      ) }
    this.encounterTarget = this.encounter?.reference?.value?.let { resourceId ->
      val entry = getEntryWithId(bundle, resourceId)
      // The cast needs an Encounter, so an entry of any other resource type with that id throws
      // and its actual type is named in the message.
      entry as? Encounter ?:
      throw FhirParsingException(
        "Resource with type '${entry?.resourceType}' and id " +
          "'${entry?.id}' cannot be cast to class ${Encounter::class.java}."
      ) }
    this.custodianTarget = this.custodian?.reference?.value?.let { resourceId ->
      val entry = getEntryWithId(bundle, resourceId)
      // A custodian reference that points at a non-Organization entry throws here, after the
      // subject and encounter targets have already been set.
      entry as? Organization ?:
      throw FhirParsingException(
        "Resource with type '${entry?.resourceType}' and id " +
          "'${entry?.id}' cannot be cast to class ${Organization::class.java}."
      ) }
    // Components run last, so they only see the bundle after all of this resource's own lookups
    // have succeeded.
    this.section?.forEach { it.resolveReferences(bundle) }
    // A null event list is skipped, and each event resolves its references in list order.
    event?.forEach { it.resolveReferences(bundle) }
  }
}
