/*
 * Holds a product's physical characteristics as a serializable type: sizes and weight as
 * quantities, plus shape, colors, imprints, images and scoring. Every property is nullable and
 * starts as null, so only the elements that are set carry data.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.complex

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Attachment
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Only extension is a constructor parameter, and it overrides the one declared on Type.
 */
@Serializable
class ProdCharacteristic(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null
) : Type() {
    var height: Quantity? = null
    var width: Quantity? = null
    var depth: Quantity? = null
    var weight: Quantity? = null
    var nominalVolume: Quantity? = null
    var externalDiameter: Quantity? = null
    var shape: StringType? = null
    /**
     * color and imprint are read-only lists, unlike image, so adding an entry means assigning a
     * new list.
     */
    @Serializable(with = SingleToListSerializer::class)
    var color: List<StringType>? = null
    @Serializable(with = SingleToListSerializer::class)
    var imprint: List<StringType>? = null
    @Serializable(with = SingleToListSerializer::class)
    var image: MutableList<Attachment>? = null
    var scoring: CodeableConcept? = null
}
