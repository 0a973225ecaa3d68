/*
 * Models one medication batch as a serializable backbone element holding extensions, a lot number
 * and an expiration date, each nullable and defaulting to null, so any property absent from the
 * input stays null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer

import kotlinx.serialization.Serializable

/**
 * extension is read and written through SingleToListSerializer, and the two primitives through
 * their own type serializers.
 */
@Serializable
class MedicationBatchComponent(
  @Serializable(with = SingleToListSerializer::class)
  override var extension: List<Extension>? = null,
  @Serializable(with = StringTypeSerializer::class)
  var lotNumber: StringType? = null,
  @Serializable(with = DateTimeTypeSerializer::class)
  var expirationDate: DateTimeType? = null
) : BackboneElement() {

  /**
   * Left empty, so this component does nothing with the bundle.
   */
  override fun resolveReferences(bundle: Bundle) {
  }

}
