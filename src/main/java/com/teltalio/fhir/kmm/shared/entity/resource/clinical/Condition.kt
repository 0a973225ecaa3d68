/*
 * Models a clinical Condition resource that kotlinx.serialization reads and writes directly
 * through the constructor properties, with custom serializers named on the list, primitive and
 * choice-typed fields. Each Reference field (subject, encounter, recorder, asserter) has a
 * @Transient target field that is never serialized and stays null after decoding. After the
 * resource has been decoded as part of a Bundle, resolveReferences must be called with that Bundle
 * to fill those targets; until then they are null. Resolution also cascades into the evidence and
 * stage components, which resolve their own references against the same bundle.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Age
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Range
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
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ConditionEvidenceComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ConditionStageComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Condition(
  // Resource
  override var id: IdType? = null,
  override var meta: Meta? = null,
  @Serializable(with = UriTypeSerializer::class)
  override var implicitRules: UriType? = null,
  @Serializable(with = CodeTypeSerializer::class)
  override var language: CodeType? = null,
  override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Condition),
  // DomainResource
  override var text: Narrative? = null,
  @Serializable(with = SingleToListSerializer::class)
  override var contained: List<Resource>? = null,
  @Serializable(with = SingleToListSerializer::class)
  override var extension: List<Extension>? = null,
  @Serializable(with = SingleToListSerializer::class)
  override var modifierExtension: List<Extension>? = null,
  // Condition
  @Serializable(with = SingleToListSerializer::class)
  var identifier: List<Identifier>? = null,
  var clinicalStatus: CodeableConcept? = null,
  var verificationStatus: CodeableConcept? = null,
  @Serializable(with = SingleToListSerializer::class)
  var category: List<CodeableConcept>? = null,
  var severity: CodeableConcept? = null,
  var code: CodeableConcept? = null,
  @Serializable(with = SingleToListSerializer::class)
  var bodySite: List<CodeableConcept>? = null,
  var subject: Reference? = null,
  @Transient
  var subjectTarget: Resource? = null,
  var encounter: Reference? = null,
  @Transient
  var encounterTarget: Encounter? = null,
  @Serializable(with = MultiTypeSerializer::class)
  var onset: Type? = null,
  @Serializable(with = StringTypeSerializer::class)
  var onsetString: StringType? = null,
  @Serializable(with = DateTimeTypeSerializer::class)
  var onsetDateTime: DateTimeType? = null,
  var onsetAge: Age? = null,
  var onsetPeriod: Period? = null,
  var onsetRange: Range? = null,
  @Serializable(with = MultiTypeSerializer::class)
  var abatement: Type? = null,
  @Serializable(with = DateTimeTypeSerializer::class)
  var recordedDate: DateTimeType? = null,
  var recorder: Reference? = null,
  @Transient
  var recorderTarget: Resource? = null,
  var asserter: Reference? = null,
  @Transient
  var asserterTarget: Resource? = null,
  @Serializable(with = SingleToListSerializer::class)
  var stage: List<ConditionStageComponent>? = null,
  @Serializable(with = SingleToListSerializer::class)
  var evidence: List<ConditionEvidenceComponent>? = null,
  @Serializable(with = SingleToListSerializer::class)
  var note: List<FhirAnnotation>? = null
) : DomainResource() {

  // Looks up each referenced entry in the bundle; an entry that is missing or of the wrong type is a parsing error
  override fun resolveReferences(bundle: Bundle) {
    // If asserter, its reference or the reference's value is null, let is skipped and
    // asserterTarget is set to null, replacing any earlier value; a repeated call therefore
    // recomputes every target from scratch.
    asserterTarget = asserter?.reference?.value?.let {
      val entry = getEntryWithId(bundle, it)
      // A null lookup result also fails this check, so an unmatched reference throws as well, with
      // 'null' printed for both type and id.
      if (entry !is Resource) {
        throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.simpleName}")
      }
      // At this point the smart cast has made entry a non-null Resource, and it becomes the value
      // of let.
      entry
    }

    encounterTarget = encounter?.reference?.value?.let {
      val entry = getEntryWithId(bundle, it)
      // This check is narrower than the others: the entry must be an Encounter. For example, a
      // reference that resolves to an existing entry of another resource type still throws here.
      if (entry !is Encounter) {
        throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Encounter::class.simpleName}")
      }
      entry
    }

    // Same steps as for asserter: a null reference clears recorderTarget, and a missing entry
    // throws.
    recorderTarget = recorder?.reference?.value?.let {
      val entry = getEntryWithId(bundle, it)
      if (entry !is Resource) {
        throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.simpleName}")
      }
      entry
    }

    // The four lookups run in sequence, so a throw here leaves asserterTarget, encounterTarget and
    // recorderTarget already assigned, and the components below unresolved.
    subjectTarget = subject?.reference?.value?.let {
      val entry = getEntryWithId(bundle, it)
      if (entry !is Resource) {
        throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.simpleName}")
      }
      entry
    }
    // The components resolve their own references only after every top-level reference has
    // succeeded. A null list skips this step, and an empty one resolves nothing.
    evidence?.forEach { it.resolveReferences(bundle) }
    // Stage resolution runs last, so a failure inside an evidence component means no stage
    // reference gets resolved.
    stage?.forEach { it.resolveReferences(bundle) }
  }
}
