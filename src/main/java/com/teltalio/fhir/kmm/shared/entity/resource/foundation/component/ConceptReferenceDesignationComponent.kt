/*
 * Holds one serializable designation of a concept: an optional language code, a use coding, a
 * string value and extensions, all nullable so any may be absent.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * The extension list goes through SingleToListSerializer instead of the default list serializer.
 */
@Serializable
class ConceptReferenceDesignationComponent(
    val language: CodeType? = null,
    val use: Coding? = null,
    val value: StringType? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
) : BackboneElement() {

    /**
     * Empty body, so resolving against a Bundle changes nothing here.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
