/*
 * Lists the lifecycle statuses of an episode of care as a serializable enum implementing
 * IFhirEnum, running from planned and waitlist through active, onhold and finished to cancelled
 * and entered-in-error. Each constant stores its code, display, definition and system URI. The
 * code string is also the constant's @SerialName, so the value seen in data and the code property
 * stay identical. NULL closes the list with every property null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A JSON value of "onhold", written without a hyphen, decodes to ONHOLD. The string "on-hold" is
 * not among these serial names and, with default settings, does not decode.
 */
@Serializable
enum class EpisodeOfCareStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("planned")
    PLANNED("planned", "Planned", "This episode of care is planned to start at the date specified in the period.start. During this status, an organization may perform assessments to determine if the patient is eligible to receive services, or be organizing to make resources available to provide care services.", "http://hl7.org/fhir/episode-of-care-status"),
    @SerialName("waitlist")
    WAITLIST("waitlist", "Waitlist", "This episode has been placed on a waitlist, pending the episode being made active (or cancelled).", "http://hl7.org/fhir/episode-of-care-status"),
    @SerialName("active")
    ACTIVE("active", "Active", "This episode of care is current.", "http://hl7.org/fhir/episode-of-care-status"),
    @SerialName("onhold")
    ONHOLD("onhold", "On Hold", "This episode of care is on hold; the organization has limited responsibility for the patient (such as while on respite).", "http://hl7.org/fhir/episode-of-care-status"),
    @SerialName("finished")
    FINISHED("finished", "Finished", "This episode of care is finished and the organization is not expecting to be providing further care to the patient.", "http://hl7.org/fhir/episode-of-care-status"),
    @SerialName("cancelled")
    CANCELLED("cancelled", "Cancelled", "The episode of care was cancelled, or withdrawn from service, often selected during the planned stage as the patient may have gone elsewhere, or the circumstances have changed and the organization is unable to provide the care.", "http://hl7.org/fhir/episode-of-care-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "This instance should not have been part of this patient's medical record.", "http://hl7.org/fhir/episode-of-care-status"),
    NULL(null, null, null, null);
}
