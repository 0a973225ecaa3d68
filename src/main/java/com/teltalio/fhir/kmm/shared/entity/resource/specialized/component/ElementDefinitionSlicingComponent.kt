/*
 * Holds how an element is sliced, as a serializable BackboneElement. Its extension and
 * discriminator lists go through SingleToListSerializer, its description and ordered flag use
 * their primitive-type serializers, and its rules field is an Enumeration of SlicingRules. When
 * references are resolved against a bundle, the walk stops at this component, because its override
 * returns at once.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.validation.SlicingRules
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Serializable model of ElementDefinition.slicing: how an element is sliced, with its
 * discriminators and slicing rules; every field is nullable and defaults to null.
 */
@Serializable
public class ElementDefinitionSlicingComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var discriminator: List<ElementDefinitionSlicingDiscriminatorComponent>? = null,

    @Serializable(with = StringTypeSerializer::class)
    var description: StringType? = null,

    @Serializable(with = BooleanTypeSerializer::class)
    var ordered: BooleanType? = null,

    var rules: Enumeration<SlicingRules>? = null,
) : BackboneElement() {

    /**
     * Empty: none of its own fields is a Reference, and it does not pass the call on to its
     * discriminator components.
     */
    override fun resolveReferences(bundle: Bundle) {

    }
}
