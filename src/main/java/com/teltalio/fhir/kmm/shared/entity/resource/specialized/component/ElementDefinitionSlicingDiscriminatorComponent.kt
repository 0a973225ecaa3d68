/*
 * Models one discriminator of an element definition's slicing as a serializable backbone element
 * with optional extensions, a discriminator type and a path; path uses a custom string serializer
 * and extension a list serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.validation.DiscriminatorType
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input with none of these fields deserializes to an instance
 * with all three unset.
 */
@Serializable
public class ElementDefinitionSlicingDiscriminatorComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    var type: Enumeration<DiscriminatorType>? = null,

    @Serializable(with = StringTypeSerializer::class)
    var path: StringType? = null,
) : BackboneElement() {

    /**
     * The body is empty, so calling this with any bundle leaves the component unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {

    }
}
