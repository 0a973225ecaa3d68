/*
 * Holds an age as a serializable value: an optional decimal amount with a comparator, unit text,
 * system URI and code, plus optional extensions and identifiers.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter defaults to null, so kotlinx.serialization treats each field as
 * optional when decoding. The extension field overrides the property inherited from Type. Both
 * extension and identifier are handled by SingleToListSerializer instead of the default list
 * serializer.
 */
@Serializable
class Age(
    @Serializable(with = SingleToListSerializer::class) override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class) val identifier: List<Identifier>? = null,
    val value: DecimalType? = null,
    val comparator: Enumeration<QuantityComparator>? = null,
    val unit: StringType? = null,
    val system: UriType? = null,
    val code: CodeType? = null
) : Type()
