/*
 * Holds one component of an observation result as a kotlinx-serializable backbone element: a code,
 * the measured value, a reason for a missing value, interpretations and reference ranges. Every
 * property is nullable and defaults to null, so an empty instance can be built and serialized. The
 * generic value goes through MultiTypeSerializer as a Type, while the typed value fields
 * (quantity, concept, string, boolean, integer, date-time) are separate properties that this class
 * does not keep in step with value. Extension, interpretation and referenceRange are lists handled
 * by SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IntegerTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * 결과 측정치의 일부로 여러가지 부수적인 정보를 추가하는 Component
 */
@Serializable
public class ObservationComponentComponent (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    public var code: CodeableConcept? = null,

    @Serializable(with = MultiTypeSerializer::class)
    public var value: Type? = null,

    public var valueQuantity: Quantity? = null,
    public var valueCodeableConcept: CodeableConcept? = null,
    @Serializable(with = StringTypeSerializer::class)
    public var valueString: StringType? = null,
    @Serializable(with = BooleanTypeSerializer::class)
    public var valueBoolean: BooleanType? = null,
    @Serializable(with = IntegerTypeSerializer::class)
    public var valueInteger: IntegerType? = null,
    @Serializable(with = DateTimeTypeSerializer::class)
    public var valueDateTime: DateTimeType? = null,

    public var dataAbsentReason: CodeableConcept? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var interpretation: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var referenceRange: List<ObservationReferenceRangeComponent>? = null,
): BackboneElement() {
    /**
     * Overrides the BackboneElement hook with an empty body, so calling it with any bundle leaves
     * every field unchanged, and it is not passed on to the referenceRange entries.
     */
    override fun resolveReferences(bundle: Bundle) {

    }
}
