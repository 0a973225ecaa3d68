/*
 * Models the progress states of a care plan activity as a serializable enum: not-started,
 * scheduled, in-progress, on-hold, completed, cancelled, stopped, unknown and entered-in-error,
 * followed by NULL. Each constant passes its code, display, definition and system URI to
 * IFhirEnum. Each code doubles as the constant's @SerialName, so changing one without the other
 * makes the code property disagree with the serialized text.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Hyphenated codes map to unhyphenated constant names: "not-started" decodes to NOTSTARTED, and
 * "in-progress" decodes to INPROGRESS.
 */
@Serializable
enum class CarePlanActivityStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("not-started")
    NOTSTARTED("not-started", "Not Started", "Care plan activity is planned but no action has yet been taken.", "http://hl7.org/fhir/care-plan-activity-status"),
    @SerialName("scheduled")
    SCHEDULED("scheduled", "Scheduled", "Appointment or other booking has occurred but activity has not yet begun.", "http://hl7.org/fhir/care-plan-activity-status"),
    @SerialName("in-progress")
    INPROGRESS("in-progress", "In Progress", "Care plan activity has been started but is not yet complete.", "http://hl7.org/fhir/care-plan-activity-status"),
    @SerialName("on-hold")
    ONHOLD("on-hold", "On Hold", "Care plan activity was started but has temporarily ceased with an expectation of resumption at a future time.", "http://hl7.org/fhir/care-plan-activity-status"),
    @SerialName("completed")
    COMPLETED("completed", "Completed", "Care plan activity has been completed (more or less) as planned.", "http://hl7.org/fhir/care-plan-activity-status"),
    @SerialName("cancelled")
    CANCELLED("cancelled", "Cancelled", "The planned care plan activity has been withdrawn.", "http://hl7.org/fhir/care-plan-activity-status"),
    @SerialName("stopped")
    STOPPED("stopped", "Stopped", "The planned care plan activity has been ended prior to completion after the activity was started.", "http://hl7.org/fhir/care-plan-activity-status"),
    @SerialName("unknown")
    UNKNOWN("unknown", "Unknown", "The current state of the care plan activity is not known.", "http://hl7.org/fhir/care-plan-activity-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "Care plan activity was entered in error and voided.", "http://hl7.org/fhir/care-plan-activity-status"),
    NULL(null, null, null, null);
}
