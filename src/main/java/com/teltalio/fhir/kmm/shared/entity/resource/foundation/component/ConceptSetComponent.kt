/*
 * Models one concept-set entry as a serializable FHIR backbone element, built by
 * kotlinx.serialization from custom serializers instead of plain Kotlin types. The scalar fields
 * go through the primitive-type serializers, and every list field goes through
 * SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CanonicalTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import kotlinx.serialization.Serializable

/**
 * All properties default to null, so any field missing from the input stays null. In valueSet,
 * SingleToListSerializer handles the list, and each element goes through CanonicalTypeSerializer
 * because of the annotation on its type argument.
 */
@Serializable
class ConceptSetComponent(

    @Serializable(with = UriTypeSerializer::class)
    var system: UriType? = null,

    @Serializable(with = StringTypeSerializer::class)
    var version: StringType? = null,

    @Serializable(with = SingleToListSerializer::class)
    var concept: List<ConceptReferenceComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var filter: List<ConceptSetFilterComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var valueSet: List<@Serializable(with = CanonicalTypeSerializer::class) CanonicalType>? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

) : BackboneElement() {

    /**
     * The nested concept and filter lists are not visited here, so this call leaves them
     * unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {
        // This component holds no references to resolve.
    }
}
