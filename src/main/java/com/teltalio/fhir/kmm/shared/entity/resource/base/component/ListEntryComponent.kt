/*
 * Holds one entry of a FHIR list: an optional flag, a deleted marker, a date and a Reference to
 * the listed item. Deserialization fills only the serializable fields. resolveReferences must run
 * afterwards with the containing Bundle to fill itemTarget, which is transient and so stays null
 * until then.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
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
public class ListEntryComponent(
  @Serializable(SingleToListSerializer::class)
  override var extension: List<Extension>? = null,
  public val flag: CodeableConcept? = null,
  public val deleted: BooleanType? = null,
  public val date: DateTimeType? = null,
  public val item: Reference? = null,
  // Resolved from the bundle, not serialized
  @Transient
  public var itemTarget: Resource? = null
) : BackboneElement() {

  /**
   * Uses the reference string as an id to look up the entry in the bundle. If item, its reference
   * or its value is null, itemTarget is reset to null without a lookup.
   */
  override fun resolveReferences(bundle: Bundle) {
    itemTarget = this.item?.reference?.value?.let { value ->
      val resource = bundle.getEntryWithId(value)
      // A missing entry and an entry that is not a Resource both throw. For a missing entry, the
      // message reports the type as null.
      resource as? Resource ?: throw FhirParsingException(
        "Resource with type '${resource?.let { it::class.simpleName }}' and id '$value' cannot be cast to class ${Resource::class}"
      )
    }
  }
}
