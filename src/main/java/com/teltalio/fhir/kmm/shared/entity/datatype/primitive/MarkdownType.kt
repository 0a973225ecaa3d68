/*
 * Abstract String-valued primitive base that, as a declared type, is serialized through
 * MarkdownTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.serializer.primitive_type.MarkdownTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MarkdownTypeSerializer::class)
abstract class MarkdownType : PrimitiveType<String>()
