/*
 * Appointment statuses plus two nested enums for appointment participants, all built the same way.
 * IFhirEnum's code, display, definition and system are constructor arguments, and
 * kotlinx.serialization reads and writes each constant under a SerialName equal to its code. The
 * nested enums are separate types with their own code systems; they sit inside AppointmentStatus
 * by name only and share no state with it. Every enum ends with a NULL constant whose four values
 * are null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AppointmentStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    /**
     * PROPOSED and PENDING both describe unfinalized acceptance: PROPOSED when no participant has
     * finalized, PENDING when some or all have not.
     */
    @SerialName("proposed")
    PROPOSED("proposed", "Proposed", "None of the participant(s) have finalized their acceptance of the appointment request, and the start/end time might not be set yet.", "http://hl7.org/fhir/appointmentstatus"),
    @SerialName("pending")
    PENDING("pending", "Pending", "Some or all of the participant(s) have not finalized their acceptance of the appointment request.", "http://hl7.org/fhir/appointmentstatus"),
    @SerialName("booked")
    BOOKED("booked", "Booked", "All participant(s) have been considered and the appointment is confirmed to go ahead at the date/times specified.", "http://hl7.org/fhir/appointmentstatus"),
    @SerialName("arrived")
    ARRIVED("arrived", "Arrived", "The patient/patients has/have arrived and is/are waiting.", "http://hl7.org/fhir/appointmentstatus"),
    @SerialName("fulfilled")
    FULFILLED("fulfilled", "Fulfilled", "The planning stages of the appointment are now complete, the encounter resource will exist and will track further status changes.", "http://hl7.org/fhir/appointmentstatus"),
    @SerialName("cancelled")
    CANCELLED("cancelled", "Cancelled", "The appointment has been cancelled.", "http://hl7.org/fhir/appointmentstatus"),
    /**
     * The code is noshow, written as one word, while the display is No Show.
     */
    @SerialName("noshow")
    NOSHOW("noshow", "No Show", "Some or all of the participant(s) have not/did not appear for the appointment (usually the patient).", "http://hl7.org/fhir/appointmentstatus"),
    /**
     * Constant names drop the hyphens of their codes, so the JSON string "entered-in-error" maps
     * to ENTEREDINERROR and "checked-in" to CHECKEDIN; the SerialName, not the constant name, is
     * what is read.
     */
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in error", "This instance should not have been part of this patient's medical record.", "http://hl7.org/fhir/appointmentstatus"),
    @SerialName("checked-in")
    CHECKEDIN("checked-in", "Checked In", "When checked in, all pre-encounter administrative work is complete, and the encounter may begin.", "http://hl7.org/fhir/appointmentstatus"),
    @SerialName("waitlist")
    WAITLIST("waitlist", "Waitlisted", "The appointment has been placed on a waitlist, to be scheduled/confirmed in the future when a slot/service is available.", "http://hl7.org/fhir/appointmentstatus"),
    /**
     * Without a SerialName, NULL is read and written under its own name.
     */
    NULL(null, null, null, null);

    /**
     * Whether a participant must attend; code outside this file refers to it as
     * AppointmentStatus.ParticipantRequired.
     */
    @Serializable
    enum class ParticipantRequired (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
        @SerialName("required")
        REQUIRED("required", "Required", "The participant is required to attend the appointment.", "http://hl7.org/fhir/participantrequired"),
        @SerialName("optional")
        OPTIONAL("optional", "Optional", "The participant may optionally attend the appointment.", "http://hl7.org/fhir/participantrequired"),
        /**
         * INFORMATIONONLY is read from the hyphenated code information-only.
         */
        @SerialName("information-only")
        INFORMATIONONLY("information-only", "Information Only", "The participant is excluded from the appointment, and might not be informed of the appointment taking place.", "http://hl7.org/fhir/participantrequired"),
        NULL(null, null, null, null);
    }

    /**
     * A participant's answer to the appointment, referred to as
     * AppointmentStatus.ParticipationStatus; its system differs from the outer enum's.
     */
    @Serializable
    enum class ParticipationStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
        @SerialName("accepted")
        ACCEPTED("accepted", "Accepted", "The participant has accepted the appointment.", "http://hl7.org/fhir/participationstatus"),
        @SerialName("declined")
        DECLINED("declined", "Declined", "The participant has declined the appointment and will not participate in the appointment.", "http://hl7.org/fhir/participationstatus"),
        @SerialName("tentative")
        TENTATIVE("tentative", "Tentative", "The participant has tentatively accepted the appointment.", "http://hl7.org/fhir/participationstatus"),
        /**
         * NEEDSACTION is read from needs-action; its definition expects this status to be replaced
         * by one of the others.
         */
        @SerialName("needs-action")
        NEEDSACTION("needs-action", "Needs Action", "The participant needs to indicate if they accept the appointment by changing this status to one of the other statuses.", "http://hl7.org/fhir/participationstatus"),
        NULL(null, null, null, null);
    }
}
