package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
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

/**
 * Members of the care team.
 *
 * @property role Type of involvement.
 * @property member The specific person or organization who is participating/expected to participate in the care team. - SuperType of [device, patient, practitioner, related-person, organization].
 * @property onBehalfOf Organization of the practitioner.
 * @property period Time period of participant.
 */
@Serializable
class CareTeamParticipantComponent(
    @Serializable(SingleToListSerializer::class) override var extension: List<Extension>? = null,
    @Serializable(SingleToListSerializer::class) var role: List<CodeableConcept>? = null,
    var member: Reference? = null,
    @Transient var memberTarget: Resource? = null,
    var onBehalfOf: Reference? = null,
    @Transient var onBehalfOfTarget: Organization? = null,
    var period: Period? = null,
) : BackboneElement() {

    /**
     * Fills the transient target fields from the bundle. Each target stays null when its reference
     * or reference value is null, so an absent link is not an error.
     */
    override fun resolveReferences(bundle: Bundle) {
        // A referenced entry that is missing or of the wrong type is a parsing error
        this.onBehalfOfTarget = this.onBehalfOf?.reference?.value?.let {
            val entry = getEntryWithId(bundle, it)
            // A found entry of another resource type throws rather than leaving the target null.
            entry as? Organization
                ?: throw FhirParsingException(
                    "Resource with type '${entry?.let { e -> e::class.simpleName }}' and id '${entry?.id}' cannot be cast to class ${Organization::class}"
                )
        }
        // Resolved after onBehalfOf, so a failing onBehalfOf lookup throws before memberTarget is
        // assigned.
        this.memberTarget = this.member?.reference?.value?.let {
            val entry = getEntryWithId(bundle, it)
            // Any resource found in the bundle is accepted here, so this throws only when no entry
            // matches the id, and the message then shows 'null' for both type and id.
            entry as? Resource
                ?: throw FhirParsingException(
                    "Resource with type '${entry?.let { e -> e::class.simpleName }}' and id '${entry?.id}' cannot be cast to class ${Resource::class}"
                )
        }
    }
}
