/*
 * Holds a product's shelf-life record as a kotlinx-serializable data class: an identifier, a type,
 * a period as a Quantity, and storage precautions, plus extensions overriding the one inherited
 * from Type.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.complex

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * Every property is a nullable var defaulting to null, so an empty instance can be built and
 * filled in later; both list properties go through SingleToListSerializer.
 */
@Serializable
data class ProductShelfLife(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var identifier: Identifier? = null,
    var type: CodeableConcept? = null,
    var period: Quantity? = null,
    // Coded representation
    @Serializable(with = SingleToListSerializer::class)
    var specialPrecautionsForStorage: List<CodeableConcept>? = null,
): Type()
