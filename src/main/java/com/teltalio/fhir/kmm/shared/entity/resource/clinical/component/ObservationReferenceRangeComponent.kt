/*
 * Models a serializable reference range for an observation as a BackboneElement, with optional low
 * and high quantities, a type, the populations it applies to, an age range and text.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Range
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an empty range can be built or decoded. The two list
 * properties, extension and appliesTo, are handled by SingleToListSerializer instead of the
 * default list serializer.
 */
@Serializable
class ObservationReferenceRangeComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var low: Quantity? = null,
    var high: Quantity? = null,
    var type: CodeableConcept? = null,
    @Serializable(with = SingleToListSerializer::class)
    var appliesTo: List<CodeableConcept>? = null,
    var age: Range? = null,
    var text: StringType? = null,
) : BackboneElement() {
    // A reference range holds no references to resolve.
    override fun resolveReferences(bundle: Bundle) {}
}
