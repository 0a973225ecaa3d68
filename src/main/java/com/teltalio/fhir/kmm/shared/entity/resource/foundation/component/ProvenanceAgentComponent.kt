/*
 * Holds one agent of a Provenance record: its type, roles, the agent reference and the party it
 * acts for, plus resolved resource objects for both references. Extension and role are read and
 * written through SingleToListSerializer, while the two target fields are transient and only
 * resolveReferences fills them from an enclosing Bundle.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * whoTarget and onBehalfOfTarget are never serialized, so after decoding they stay null until
 * resolveReferences runs.
 */
@Serializable
public class ProvenanceAgentComponent (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    public var type: CodeableConcept? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var role: List<CodeableConcept>? = null,
    public var who: Reference? = null,
    @Transient
    public var whoTarget: Resource? = null,
    public var onBehalfOf: Reference? = null,
    @Transient
    public var onBehalfOfTarget: Resource? = null,
) : BackboneElement() {
    /**
     * A null reference or reference value sets the matching target to null, overwriting any
     * earlier value rather than keeping it.
     */
    override fun resolveReferences(bundle: Bundle) {
        whoTarget = who?.reference?.value?.let {
            // When no entry is found, the error message shows the type as 'null'.
            val entry = bundle.getEntryWithId(it)
            // A referenced entry that is missing or not a resource is a parsing error
            entry as? Resource ?: throw FhirParsingException(
                "Resource with type '${entry?.let { found -> found::class.simpleName }}' and id '$it' cannot be cast to class ${Resource::class}"
            )
        }

        // Resolved after who, so a failing who lookup throws before onBehalfOfTarget changes.
        onBehalfOfTarget = onBehalfOf?.reference?.value?.let {
            val entry = bundle.getEntryWithId(it)
            entry as? Resource ?: throw FhirParsingException(
                "Resource with type '${entry?.let { found -> found::class.simpleName }}' and id '$it' cannot be cast to class ${Resource::class}"
            )
        }
    }
}
