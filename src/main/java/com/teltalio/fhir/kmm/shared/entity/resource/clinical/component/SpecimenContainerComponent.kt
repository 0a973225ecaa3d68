/*
 * Holds the data of one specimen container as a serializable backbone element, for encoding and
 * decoding with kotlinx.serialization. The list fields go through SingleToListSerializer,
 * description through StringTypeSerializer, and additive through MultiTypeSerializer, while the
 * other fields use their default serializers.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable var that defaults to null, so an instance can be built empty and
 * filled in later. The additive field is declared as the general Type, so its concrete subtype is
 * left to MultiTypeSerializer.
 */
@Serializable
class SpecimenContainerComponent(
    /*-------------------Extension---------------*/
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    /*-------------------Identifier---------------*/
    @Serializable(with = SingleToListSerializer::class)
    var identifier:List<Identifier>? = null,
    /*-------------------Description---------------*/
    @Serializable(with = StringTypeSerializer::class)
    var description:StringType? = null,
    /*------------------------type------------------*/
    var type:CodeableConcept? = null,
    /*--------------------capacity------------------*/
    var capacity:Quantity? = null,
    /*------------------specimenQuantity--------------*/
    var specimenQuantity: Quantity? = null,
    /*---------------additive-----------------*/
    @Serializable(with = MultiTypeSerializer::class)
    var additive:Type? = null
): BackboneElement() {


    /**
     * Leaves the bundle unused and changes no field, so calling it has no effect on this
     * component.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
