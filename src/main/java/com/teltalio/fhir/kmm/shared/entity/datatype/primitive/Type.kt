/*
 * Abstract base for data types built on Element, serialized through MultiTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MultiTypeSerializer::class)
abstract class Type : Element()
