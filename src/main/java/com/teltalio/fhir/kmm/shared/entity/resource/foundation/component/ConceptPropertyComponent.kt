/*
 * Holds one property of a concept, a code plus a value, which kotlinx.serialization reads and
 * writes using a custom serializer chosen per field. The value can be held in the generic value
 * field, whose serializer works on the Type base class, or in one of the typed valueX fields, and
 * each field is stored exactly as given. As a BackboneElement subclass, it can be handled by
 * shared code that reads extensions or asks elements to resolve references against a Bundle.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IntegerTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so an instance can be built from any subset of
 * fields, and a key missing from the input leaves that field null. Only extension is mutable; the
 * other fields are fixed once constructed.
 */
@Serializable
class ConceptPropertyComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = CodeTypeSerializer::class)
    val code: CodeType? = null,

    @Serializable(with = MultiTypeSerializer::class)
    val value: Type? = null,

    @Serializable(with = CodeTypeSerializer::class)
    val valueCode: CodeType? = null,

    val valueCoding: Coding? = null,

    @Serializable(with = StringTypeSerializer::class)
    val valueString: StringType? = null,

    @Serializable(with = IntegerTypeSerializer::class)
    val valueInteger: IntegerType? = null,

    @Serializable(with = BooleanTypeSerializer::class)
    val valueBoolean: BooleanType? = null,

    @Serializable(with = DateTimeTypeSerializer::class)
    val valueDateTime: DateTimeType? = null,

    @Serializable(with = DecimalTypeSerializer::class)
    val valueDecimal: DecimalType? = null,

    ): BackboneElement(){
    /**
     * Overrides the BackboneElement hook with an empty body, so the bundle is ignored and the call
     * changes no field of this component.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
