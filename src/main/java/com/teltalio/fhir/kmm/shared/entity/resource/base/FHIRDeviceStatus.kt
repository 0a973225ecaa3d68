/*
 * Carries the status values of a device as a serializable enum. Its constants expose code,
 * display, definition and system through IFhirEnum, and NULL is the member whose properties are
 * all null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FHIRDeviceStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("active")
    ACTIVE("active", "Active", "The device is available for use. Note: For *implanted devices* this means that the device is implanted in the patient.", "http://hl7.org/fhir/device-status"),
    @SerialName("inactive")
    INACTIVE("inactive", "Inactive", "The device is no longer available for use (e.g. lost, expired, damaged). Note: For *implanted devices* this means that the device has been removed from the patient.", "http://hl7.org/fhir/device-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "The device was entered in error and voided.", "http://hl7.org/fhir/device-status"),
    @SerialName("unknown")
    UNKNOWN("unknown", "Unknown", "The status of the device has not been determined.", "http://hl7.org/fhir/device-status"),
    NULL(null, null, null, null);
}
