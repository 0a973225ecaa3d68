/*
 * Holds payment details as a kotlinx-serializable backbone element: status, adjustment with its
 * reason, expected date, final amount and a business identifier, all mutable and nullable.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Money
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTypeSerializer

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty instance can be built and serialized. The extension
 * field overrides the BackboneElement member and goes through SingleToListSerializer, and date
 * goes through DateTypeSerializer.
 */
@Serializable
class PaymentComponent (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    /**
     * Payment Status: full or partial, complete, partial, duplicate
     */
    var type: CodeableConcept? = null,

    /**
     * Payment adjustment
     */
    var adjustment: Money? = null,

    /**
     * Explanation for the adjustment
     */
    var adjustmentReason: CodeableConcept? = null,

    /**
     * Expected date of payment
     */

    @Serializable(with = DateTypeSerializer::class)
    var date: DateType? = null,

    /**
     * Payable amount after adjustment
     */
    var amount: Money? = null,

    /**
     * Business identifier for the payment
     */
    var identifier: Identifier? = null,

    ) : BackboneElement() {
    /**
     * Overrides the BackboneElement hook with an empty body, so calling it with any bundle leaves
     * every field of this component unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {}

}
