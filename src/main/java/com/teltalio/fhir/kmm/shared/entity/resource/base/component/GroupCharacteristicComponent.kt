/*
 * Models one group characteristic as a serializable backbone element: a coded trait, a value of
 * one of several types, an exclude flag and a period.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so any of them may be absent when decoding. The
 * extension list, the value and the exclude flag each go through their own serializer.
 */
@Serializable
class GroupCharacteristicComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    var code: CodeableConcept? = null,

    @Serializable(with = MultiTypeSerializer::class)
    var value: Type? = null,

    @Serializable(with = BooleanTypeSerializer::class)
    var exclude: BooleanType? = null,

    var period: Period? = null,

) : BackboneElement() {

    /**
     * The override has an empty body, so a pass over a bundle leaves every field unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {
        // This component holds no references to resolve.
    }

}
