/*
 * Models a serializable backbone element that records a path, a minimum count and a maximum, plus
 * optional extensions, with each field routed through its own primitive-type serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UnsignedIntTypeSerializer
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so an empty instance is valid; max is a StringType rather than a
 * number, so it can hold values that are not integers.
 */
@Serializable
class ElementDefinitionBaseComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    //Fields
    @Serializable(with = StringTypeSerializer::class)
    var path: StringType? = null,

    @Serializable(with = UnsignedIntTypeSerializer::class)
    var min: UnsignedIntType? = null,

    @Serializable(with = StringTypeSerializer::class)
    var max: StringType? = null,

) : BackboneElement()
{
    /**
     * Does nothing, so references inside the extension list are not resolved against the bundle
     * here.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
