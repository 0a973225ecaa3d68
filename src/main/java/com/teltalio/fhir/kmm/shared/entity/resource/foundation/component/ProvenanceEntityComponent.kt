package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import kotlinx.serialization.Serializable

/**
 * An entity used in the activity a Provenance records (Provenance.entity): its role
 * (derivation | revision | quotation | source | removal), the entity itself and its agents.
 */
@Serializable
public class ProvenanceEntityComponent (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = CodeTypeSerializer::class)
    public var role: CodeType? = null,
    public var what: Reference? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var agent: List<ProvenanceAgentComponent>? = null,
) : BackboneElement() {
    /**
     * Resolves the references of its agents; Provenance hands this on to each of its entities.
     */
    override fun resolveReferences(bundle: Bundle) {
        // A null or empty agent list resolves nothing. Only the agents' references are resolved
        // here; what is left as it is.
        agent?.forEach { it.resolveReferences(bundle) }
    }
}
