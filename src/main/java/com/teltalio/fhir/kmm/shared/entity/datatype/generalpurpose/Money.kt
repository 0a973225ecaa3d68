/*
 * Models a monetary amount as a serializable Type holding an optional decimal value and currency
 * code, each routed through its own primitive-type serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Only extension is a constructor parameter, so value and currency are assigned after
 * construction, yet they are still serialized as body properties with backing fields.
 */
@Serializable
class Money (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    ) : Type() {

    /**
     * Defaults to null, so input lacking this field leaves it unset.
     */
    @Serializable(with = DecimalTypeSerializer::class)
    var value: DecimalType? = null

    @Serializable(with = CodeTypeSerializer::class)
    var currency: CodeType? = null
}
