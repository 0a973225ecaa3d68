/*
 * Models a designation entry for a concept definition as a kotlinx-serializable BackboneElement,
 * carrying extensions, a language code, a use coding and a string value. Every property is
 * optional and defaults to null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer

import kotlinx.serialization.Serializable

/**
 * Extension, language and value are (de)serialized through the named custom serializers, while use
 * relies on Coding's own serializer. Only extension is var, as the base class needs.
 */
@Serializable
class ConceptDefinitionDesignationComponent(
        @Serializable(with = SingleToListSerializer::class)
        override var extension: List<Extension>? = null,
        @Serializable(with = CodeTypeSerializer::class)
        val language: CodeType? = null,
        val use: Coding? = null,
        @Serializable(with = StringTypeSerializer::class)
        val value: StringType? = null
) : BackboneElement() {

    /**
     * The bundle is ignored, so calling this leaves the component unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Nothing to resolve.
    }

}
