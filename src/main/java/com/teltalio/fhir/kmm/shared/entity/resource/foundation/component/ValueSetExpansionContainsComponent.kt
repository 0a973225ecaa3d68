/*
 * Models one entry of a value set expansion as a serializable class whose fields are all optional
 * and default to null. Each primitive field has its own type serializer, and the three list fields
 * use SingleToListSerializer. Entries nest through contains, which holds more instances of this
 * class, forming a tree of any depth. The resolveReferences override does nothing, so calling it
 * with any bundle leaves the entry and its children unchanged.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Only extension is a var, overriding the inherited property; the other fields cannot be
 * reassigned, but designation and contains are mutable lists whose contents can still change.
 */
@Serializable
class ValueSetExpansionContainsComponent(
    @Serializable(UriTypeSerializer::class)
    val system: UriType? = null,
    @Serializable(BooleanTypeSerializer::class)
    val abstract_: BooleanType? = null,
    @Serializable(BooleanTypeSerializer::class)
    val inactive: BooleanType? = null,
    @Serializable(StringTypeSerializer::class)
    val version: StringType? = null,
    @Serializable(CodeTypeSerializer::class)
    val code: CodeType? = null,
    @Serializable(StringTypeSerializer::class)
    val display: StringType? = null,
    @Serializable(SingleToListSerializer::class)
    val designation: MutableList<ConceptReferenceDesignationComponent>? = null,
    @Serializable(SingleToListSerializer::class)
    val contains: MutableList<ValueSetExpansionContainsComponent>? = null,
    @Serializable(SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null
) : BackboneElement() {

    // This component holds no references to resolve.
    override fun resolveReferences(bundle: Bundle) {
    }
}
