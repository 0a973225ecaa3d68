/*
 * Holds one filter of a concept set as a serializable element: a property code, an operator
 * enumeration and a string value, each optional and defaulting to null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.FilterOperator
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Property, operator and value are read-only after construction; only extension is a var,
 * overriding the one declared in BackboneElement, and it is serialized through
 * SingleToListSerializer.
 */
@Serializable
public class ConceptSetFilterComponent(
  @Serializable(with = CodeTypeSerializer::class)
  public val property: CodeType? = null,
  public val op: Enumeration<FilterOperator>? = null,
  @Serializable(with = StringTypeSerializer::class)
  public val value: StringType? = null,
  @Serializable(with = SingleToListSerializer::class)
  override var extension: MutableList<Extension>? = null,
) : BackboneElement() {
  /**
   * Leaves the bundle unused and returns Unit, so resolving references never changes this
   * component or its extensions.
   */
  override fun resolveReferences(bundle: Bundle): Unit = Unit
}
