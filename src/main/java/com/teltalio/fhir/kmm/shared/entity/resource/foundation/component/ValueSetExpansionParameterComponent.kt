package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IntegerTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import kotlinx.serialization.Serializable

/**
 * A parameter that controlled the expansion of a value set: its name and one value in one of the
 * FHIR types value[x] allows, each in its own field.
 */
@Serializable
class ValueSetExpansionParameterComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = StringTypeSerializer::class)
    val name: StringType? = null,

    @Serializable(with = StringTypeSerializer::class)
    val valueString: StringType? = null,

    @Serializable(with = BooleanTypeSerializer::class)
    val valueBoolean: BooleanType? = null,

    @Serializable(with = IntegerTypeSerializer::class)
    val valueInteger: IntegerType? = null,

    @Serializable(with = DecimalTypeSerializer::class)
    val valueDecimal: DecimalType? = null,

    @Serializable(with = UriTypeSerializer::class)
    val valueUri: UriType? = null,

    @Serializable(with = CodeTypeSerializer::class)
    val valueCode: CodeType? = null,

    @Serializable(with = DateTimeTypeSerializer::class)
    val valueDateTime: DateTimeType? = null,
) : BackboneElement() {
    /**
     * Resolves nothing: no field here holds a reference to another resource.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
