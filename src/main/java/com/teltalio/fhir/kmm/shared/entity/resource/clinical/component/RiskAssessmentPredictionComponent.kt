package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer

import kotlinx.serialization.Serializable

/**
 * Holds one prediction as a serializable backbone element whose fields all default to null, so any
 * of them may be missing. The fields probability and `when` are declared as the general Type and
 * go through MultiTypeSerializer, so each can carry different concrete Type subclasses. The field
 * extension goes through SingleToListSerializer, while relativeRisk and rationale use their own
 * primitive-type serializers.
 */
@Serializable
class RiskAssessmentPredictionComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var outcome: CodeableConcept? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var probability: Type? = null,
    var qualitativeRisk: CodeableConcept? = null,
    @Serializable(with = DecimalTypeSerializer::class)
    var relativeRisk: DecimalType? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var `when`: Type? = null,
    // Explanation of prediction
    @Serializable(with = StringTypeSerializer::class)
    var rationale: StringType? = null,
) : BackboneElement() {
    /**
     * Overridden with an empty body, so none of this class's fields are resolved against the
     * bundle and calling it leaves the object unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
