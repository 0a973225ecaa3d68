package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.DocumentRelationshipType
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * A relationship that a composition has with another composition or document.
 *
 * @property extension Unlimited number of `Extensions`. Optional field.
 * @property code The type of relationship that this composition has with another composition or
 *   document.
 * @property target The target composition/document of this relationship.
 */
@Serializable
class CompositionRelatesToComponent(
  @Serializable(with = SingleToListSerializer::class) override var extension: List<Extension>? = null,
  var code: Enumeration<DocumentRelationshipType>? = null,
  @Serializable(with = MultiTypeSerializer::class) var target: Type? = null
) : BackboneElement() {

  /**
   * This override is deliberately empty, so resolving a bundle leaves this component unchanged.
   * The target is a polymorphic Type rather than a reference field, so it is never looked up in
   * the bundle. The same holds for the code and the extensions.
   */
  override fun resolveReferences(bundle: Bundle) {}
}
