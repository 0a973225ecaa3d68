/*
 * Holds one performer of a FHIR procedure, with its function, actor and onBehalfOf references, and
 * links those references to entries in a Bundle. The target fields are Transient, so they are
 * never serialized and stay null until resolveReferences runs. onBehalfOf must resolve to an
 * Organization.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ProcedurePerformerComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    var function: CodeableConcept? = null,
    var actor: Reference? = null,
    @Transient
    var actorTarget: Resource? = null,
    var onBehalfOf: Reference? = null,
    @Transient
    var onBehalfOfTarget: Organization? = null
) : BackboneElement() {
    override fun resolveReferences(bundle: Bundle) {
        // Any resource type is accepted as the actor. A null actor or reference value sets the
        // target to null, replacing any earlier one.
        actorTarget = actor?.reference?.value?.let { getEntryWithId(bundle, it) }
        // The target becomes null when onBehalfOf or its reference value is null, replacing any
        // earlier target.
        onBehalfOfTarget = onBehalfOf?.let { onBehalfOf ->
            onBehalfOf.reference?.value?.let { reference ->
                val resource = getEntryWithId(bundle, reference)
                // The referenced entry must be an Organization, anything else is a parsing error
                if (resource !is Organization) {
                    // A null resource also fails the check, and the message then shows null for
                    // both the type and the id.
                    throw FhirParsingException(
                        "Resource with type '${resource?.let { it::class.simpleName }}' and id '${resource?.id?.value}' cannot be cast to class ${Organization::class.simpleName}"
                    )
                }
                // Past the check, resource is smart-cast to a non-null Organization.
                resource
            }
        }
    }
}
