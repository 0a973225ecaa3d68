/*
 * Holds one immunization performer, a function code and an actor reference, as a serializable
 * element; resolveReferences then looks the reference up in a Bundle to fill the non-serialized
 * actorTarget.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ImmunizationPerformerComponent(

    @SerialName("extension")
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @SerialName("function")
    var function: CodeableConcept? = null,

    @SerialName("actor")
    var actor: Reference? = null,

    @Transient
    var actorTarget: Resource? = null

) : BackboneElement() {

    /**
     * If actor, its reference or that reference's value is null, actorTarget is reset to null, so
     * a later call can clear an earlier result.
     */
    override fun resolveReferences(bundle: Bundle) {
        actorTarget = actor?.reference?.getVal()?.let {
            val resource = bundle.getEntryWithId(it)
            // A referenced entry that is missing or not a Resource is a parsing error
            if (resource !is Resource) {
                // Throwing leaves actorTarget unchanged; with no matching entry, the message shows
                // type 'null'.
                throw FhirParsingException(
                    "Resource with type '${resource?.let { entry -> entry::class.simpleName }}' and id '$it' cannot be cast to class ${Resource::class.simpleName}"
                )
            }
            // Smart-cast to Resource by the check above, this becomes actorTarget.
            resource
        }
    }

}
