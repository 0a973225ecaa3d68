/*
 * Models one care plan activity as a serializable FHIR backbone element whose list fields accept a
 * single JSON value or an array. After deserialization, resolveReferences must be called with the
 * enclosing bundle to fill the transient target fields, which are never serialized, and it then
 * passes the bundle on to the nested detail.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class CarePlanActivityComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var outcomeCodeableConcept: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var outcomeReference: List<Reference>? = null,
    @Transient
    var outcomeReferenceTarget: List<Resource>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var progress: List<FhirAnnotation>? = null,
    var reference: Reference? = null,
    @Transient
    var referenceTarget: Resource? = null,
    var detail: CarePlanActivityDetailComponent? = null
) : BackboneElement() {

  /**
   * Looks up each reference value among the bundle entries by id. A null reference or value leaves
   * referenceTarget null instead of failing.
   */
  override fun resolveReferences(bundle: Bundle) {
    // A referenced entry that is missing or not a Resource is a parsing error
    referenceTarget = reference?.reference?.value?.let { value ->
      val entry = bundle.getEntryWithId(value)
      if (entry !is Resource) {
        throw FhirParsingException(
            "Resource with type '${entry?.let { it::class.simpleName }}' and id '$value' cannot be cast to class ${Resource::class.simpleName}")
      }
      entry
    }
    // mapNotNull drops outcomes without a reference value, so indexes need not match
    // outcomeReference: three outcomes where the second lacks a value yield two targets.
    outcomeReferenceTarget =
        outcomeReference?.mapNotNull { outcome ->
          outcome.reference?.value?.let { value ->
            val entry = bundle.getEntryWithId(value)
            if (entry !is Resource) {
              throw FhirParsingException(
                  "Resource with type '${entry?.let { it::class.simpleName }}' and id '$value' cannot be cast to class ${Resource::class.simpleName}")
            }
            entry
          }
        }
    // Detail is resolved last, so an exception thrown above leaves its references unresolved.
    detail?.resolveReferences(bundle)
  }
}
