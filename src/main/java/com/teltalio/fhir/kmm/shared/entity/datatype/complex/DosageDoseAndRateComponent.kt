/*
 * Holds a dosage's dose and rate as a serializable Type, with extensions accepted as either a
 * single value or a list, and each of dose and rate stored both as a general Type field and as
 * separate concretely typed fields.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.complex

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Range
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Ratio
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Amount of medication per dose and rate; dose and rate are choice types
 * written with the multi-type serializer.
 */
@Serializable
class DosageDoseAndRateComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
) : Type() {
    var type : CodeableConcept? = null
    /**
     * Declared as the base Type, so the serializer named here must handle whichever concrete
     * subtype is assigned.
     */
    @Serializable(with = MultiTypeSerializer::class)
    var dose : Type? = null
    /**
     * Independent of dose: no code here copies values between dose and these typed fields.
     */
    var doseQuantity: Quantity? = null
    var doseRange: Range? = null
    @Serializable(with = MultiTypeSerializer::class)
    var rate : Type? = null
    /**
     * Independent of rate in the same way, so callers must set whichever form they need.
     */
    var rateRatio: Ratio? = null
    var rateQuantity: Quantity? = null
    var rateRange: Range? = null
}
