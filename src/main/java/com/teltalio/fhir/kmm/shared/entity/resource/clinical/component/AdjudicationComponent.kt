/*
 * Models one adjudication entry as a backbone element with optional category, reason, amount and
 * decimal value plus extensions, serializable through kotlinx.serialization.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Money
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * All properties default to null; extension is handled by SingleToListSerializer rather than the
 * default list serializer.
 */
@Serializable
class AdjudicationComponent(
	@Serializable(with = SingleToListSerializer::class)
	override var extension: List<Extension>? = null,
	var category: CodeableConcept? = null,
	var reason: CodeableConcept? = null,
	var amount: Money? = null,
	var value: DecimalType? = null
) : BackboneElement() {
	/**
	 * No field refers to another resource, so the bundle is ignored.
	 */
	override fun resolveReferences(bundle: Bundle) {
		// No references to resolve
	}
}
