/*
 * Gives the statuses of a care team, from proposed through active and suspended to inactive and
 * entered-in-error, as a serializable enum implementing IFhirEnum. A NULL member has all
 * properties null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CareTeamStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("proposed")
    PROPOSED("proposed", "Proposed", "The care team has been drafted and proposed, but not yet participating in the coordination and delivery of patient care.", "http://hl7.org/fhir/care-team-status"),
    @SerialName("active")
    ACTIVE("active", "Active", "The care team is currently participating in the coordination and delivery of care.", "http://hl7.org/fhir/care-team-status"),
    @SerialName("suspended")
    SUSPENDED("suspended", "Suspended", "The care team is temporarily on hold or suspended and not participating in the coordination and delivery of care.", "http://hl7.org/fhir/care-team-status"),
    @SerialName("inactive")
    INACTIVE("inactive", "Inactive", "The care team was, but is no longer, participating in the coordination and delivery of care.", "http://hl7.org/fhir/care-team-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "The care team should have never existed.", "http://hl7.org/fhir/care-team-status"),
    NULL(null, null, null, null);
}
