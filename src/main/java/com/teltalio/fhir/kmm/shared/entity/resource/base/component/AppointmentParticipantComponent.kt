/*
 * Holds one appointment participant and, after parsing, links its actor reference to the resource
 * it names inside a bundle. The extension and type fields accept either a single JSON object or an
 * array through SingleToListSerializer. actorTarget is @Transient, so it is left out of
 * serialization and stays null until resolveReferences runs against the bundle holding the target.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.base.AppointmentStatus
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class AppointmentParticipantComponent (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var type: List<CodeableConcept>? = null,

    var actor: Reference? = null,

    @Transient
    var actorTarget: Resource? = null,

    var required: Enumeration<AppointmentStatus.ParticipantRequired>? = null,

    var status: Enumeration<AppointmentStatus.ParticipationStatus>? = null,

    var period: Period? = null
) : BackboneElement() {
    /**
     * Takes actor.reference.value as the lookup key for getEntryWithId. If actor, its reference or
     * that value is null, actorTarget is reset to null rather than left at an earlier value.
     */
    override fun resolveReferences(bundle: Bundle) {
        val actorUuid = this.actor?.reference?.value

        actorTarget = if (actorUuid != null) {
            val resource = getEntryWithId(bundle, actorUuid)
            // This check also catches a null lookup result, because null is not a Resource. In
            // that case the message reports the type as 'null' along with the id.
            if (resource !is Resource) {
                throw FhirParsingException(
                    "Resource with type '${resource?.let { it::class.simpleName }}' and id '$actorUuid' " +
                        "cannot be cast to class ${Resource::class.simpleName}"
                )
            }
            // Here the result is smart-cast to Resource, and that becomes the new actorTarget.
            resource
        } else {
            null
        }
    }
}
