/*
 * Holds one financial total, an optional category concept with an optional money amount, as a
 * serializable backbone element whose extension list is encoded and decoded through
 * SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Money
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every constructor property defaults to null, so kotlinx.serialization treats each as optional
 * and leaves absent fields null.
 */
@Serializable
class TotalComponent(
	@Serializable(with = SingleToListSerializer::class)
	override var extension: List<Extension>? = null,
	var category: CodeableConcept? = null,
	var amount: Money? = null
) : BackboneElement() {
	/**
	 * The empty body leaves category, amount and extensions unchanged for any bundle.
	 */
	override fun resolveReferences(bundle: Bundle) {
	}
}
