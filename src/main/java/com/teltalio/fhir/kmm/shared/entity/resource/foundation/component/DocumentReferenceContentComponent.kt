/*
 * Carries one content entry of a document reference: an optional attachment, an optional format
 * coding and extensions, all nullable with null defaults and serialized with
 * kotlinx.serialization.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Attachment
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

@Serializable
public class DocumentReferenceContentComponent(
  @Serializable(with = SingleToListSerializer::class)
  override var extension: MutableList<Extension>? = null,
  public val attachment: Attachment? = null,
  public val format: Coding? = null,
) : BackboneElement() {
  /**
   * Ignores the bundle; neither attachment nor format is resolved here, so the call has no effect.
   */
  override fun resolveReferences(bundle: Bundle): Unit = Unit
}
