/*
 * Serializable backbone element that carries an error's code, three optional positive-integer
 * sequence fields and extensions. Kotlinx serialization writes extension through
 * SingleToListSerializer and each sequence field through PositiveIntTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.PositiveIntTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the class can be built or decoded with any subset of fields
 * present.
 */
@Serializable
class ErrorComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    @Serializable(with = PositiveIntTypeSerializer::class)
    var itemSequence: PositiveIntType? = null,
    @Serializable(with = PositiveIntTypeSerializer::class)
    var detailSequence: PositiveIntType? = null,
    @Serializable(with = PositiveIntTypeSerializer::class)
    var subDetailSequence: PositiveIntType? = null,
    var code: CodeableConcept? = null,
) : BackboneElement() {
    /**
     * A bundle passed here changes no field of this component.
     */
    override fun resolveReferences(bundle: Bundle) {
        // No references need to be resolved
    }
}
