/*
 * Holds one property entry (code, URI, description and an enumerated type) as a
 * kotlinx-serializable backbone element, decoding the inherited extension list through
 * SingleToListSerializer. Reference resolution against a Bundle does nothing here.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.PropertyType
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter defaults to null, so input missing any field still decodes with that
 * field null. Only extension is var; the other four stay fixed after construction.
 */
@Serializable
class PropertyComponent(
  @Serializable(with = SingleToListSerializer::class)
  override var extension: List<Extension>? = null,
  val code: CodeType? = null,
  val uri: UriType? = null,
  val description: StringType? = null,
  val type: Enumeration<PropertyType>? = null
) : BackboneElement() {

  // This component holds no references to resolve.
  override fun resolveReferences(bundle: Bundle) {
  }

}
