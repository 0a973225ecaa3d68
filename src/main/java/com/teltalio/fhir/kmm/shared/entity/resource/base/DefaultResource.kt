package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import kotlinx.serialization.Serializable

/**
 * Stand-in for a resource whose type has no class of its own (see ResourceSerializer): it keeps
 * only the members every Resource has, and its other properties are skipped when it is read.
 */
@Serializable
class DefaultResource(
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(),
) : Resource() {

    /**
     * Holds no references, so there is nothing to resolve.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
