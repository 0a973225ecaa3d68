/*
 * Models one medication ingredient as a serializable backbone element holding extensions, an item
 * of open type, an active flag and a strength ratio, all nullable and null by default.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Ratio
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer

import kotlinx.serialization.Serializable

/**
 * item is declared only as the general Type and goes through MultiTypeSerializer, while strength
 * names no serializer and so uses the default one for Ratio.
 */
@Serializable
class MedicationIngredientComponent(
  @Serializable(with = SingleToListSerializer::class)
  override var extension: List<Extension>? = null,
  @Serializable(with = MultiTypeSerializer::class)
  var item: Type? = null,
  @Serializable(with = BooleanTypeSerializer::class)
  var isActive: BooleanType? = null,
  var strength: Ratio? = null
) : BackboneElement() {

  /**
   * Empty override, so nothing in this component is resolved against the bundle.
   */
  override fun resolveReferences(bundle: Bundle) {
  }

}
