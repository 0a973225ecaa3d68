/*
 * Holds one communication entry as a serializable backbone element with an optional language
 * concept, an optional preferred flag and optional extensions; the flag and the extension list use
 * their own serializers, while language uses its default one.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Language and preferred are val, so they are fixed once the object is built, while extension
 * stays mutable; all three default to null, so keys missing from the input decode to null.
 */
@Serializable
class RelatedPersonCommunicationComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,

    val language: CodeableConcept? = null,

    @Serializable(with = BooleanTypeSerializer::class)
    val preferred: BooleanType? = null
) : BackboneElement() {
    /**
     * The body is empty, so a bundle passed in leaves every field as it was.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
