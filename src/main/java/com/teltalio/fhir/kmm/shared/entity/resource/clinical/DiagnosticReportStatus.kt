/*
 * Enumerates the statuses of a diagnostic report as a serializable enum implementing IFhirEnum.
 * The order runs from registered and partial through preliminary and final, then the post-final
 * amended, corrected and appended states, then cancelled, entered-in-error and unknown. Each
 * constant supplies code, display, definition and system, and all ten named constants share one
 * system URI. NULL adds an eleventh member whose properties are all null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DiagnosticReportStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("registered")
    REGISTERED("registered", "Registered", "The existence of the report is registered, but there is nothing yet available.", "http://hl7.org/fhir/diagnostic-report-status"),
    @SerialName("partial")
    PARTIAL("partial", "Partial", "This is a partial (e.g. initial, interim or preliminary) report: data in the report may be incomplete or unverified.", "http://hl7.org/fhir/diagnostic-report-status"),
    @SerialName("preliminary")
    PRELIMINARY("preliminary", "Preliminary", "Verified early results are available, but not all results are final.", "http://hl7.org/fhir/diagnostic-report-status"),
    @SerialName("final")
    FINAL("final", "Final", "The report is complete and verified by an authorized person.", "http://hl7.org/fhir/diagnostic-report-status"),
    /**
     * AMENDED, CORRECTED and APPENDED each have their own code and serial name, and none of them
     * equals FINAL.
     */
    @SerialName("amended")
    AMENDED("amended", "Amended", "Subsequent to being final, the report has been modified.", "http://hl7.org/fhir/diagnostic-report-status"),
    @SerialName("corrected")
    CORRECTED("corrected", "Corrected", "Subsequent to being final, the report has been modified to correct an error in the report or referenced results.", "http://hl7.org/fhir/diagnostic-report-status"),
    @SerialName("appended")
    APPENDED("appended", "Appended", "Subsequent to being final, the report has been modified by adding new content.", "http://hl7.org/fhir/diagnostic-report-status"),
    @SerialName("cancelled")
    CANCELLED("cancelled", "Cancelled", "The report is unavailable because the measurement was not started or not completed.", "http://hl7.org/fhir/diagnostic-report-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "The report has been withdrawn following a previous final release.", "http://hl7.org/fhir/diagnostic-report-status"),
    @SerialName("unknown")
    UNKNOWN("unknown", "Unknown", "The authoring/source system does not know which of the status values currently applies for this observation.", "http://hl7.org/fhir/diagnostic-report-status"),
    NULL(null, null, null, null);
}
