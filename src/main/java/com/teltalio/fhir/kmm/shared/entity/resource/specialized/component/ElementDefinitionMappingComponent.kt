/*
 * Holds one mapping entry of an element definition: an identity, a language code, a map string, a
 * comment and optional extensions. Each property is encoded through its own serializer, and every
 * property defaults to null, so any of them may be left out when decoding.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer

import kotlinx.serialization.Serializable

/**
 * Extension values pass through SingleToListSerializer, while the other properties use the
 * matching primitive-type serializer.
 */
@Serializable
class ElementDefinitionMappingComponent (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,

    @Serializable(with = IdTypeSerializer::class)
    var identity: IdType? = null,

    @Serializable(with = CodeTypeSerializer::class)
    var language: CodeType? = null,

    @Serializable(with = StringTypeSerializer::class)
    var map: StringType? = null,

    @Serializable(with = StringTypeSerializer::class)
    var comment: StringType? = null,
): BackboneElement() {
    /**
     * The body is empty, so calling this with any bundle leaves the component unchanged.
     */
    override fun resolveReferences(bundle: Bundle) { }
}
