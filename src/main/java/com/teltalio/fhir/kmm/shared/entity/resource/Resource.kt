/*
 * Declares an abstract base for resources, where subclasses supply the resource type tag, four
 * nullable common fields and resolveReferences, which works against a Bundle; encoding and
 * decoding of any Resource go through ResourceSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Base
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.ResourceSerializer

import kotlinx.serialization.Serializable

/**
 * Points kotlinx.serialization at ResourceSerializer for this type, so properties declared as
 * Resource use it instead of a generated serializer.
 */
@Serializable(with = ResourceSerializer::class)
abstract class Resource : Base() {

    /**
     * Kept abstract so each concrete subclass supplies its own type value.
     */
    abstract var resourceType: Enumeration<ResourceType>

    abstract var id: IdType?
    abstract var implicitRules: UriType?
    abstract var language: CodeType?
    abstract var meta: Meta?

    abstract fun resolveReferences(bundle: Bundle)

    companion object {
        // The serialization plugin generates serializer() here; it returns ResourceSerializer, the
        // one named in the annotation, so both lookup paths agree.
    }
}
