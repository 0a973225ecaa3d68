/*
 * Enumerates the resource types a care plan activity may refer to, as a serializable enum
 * implementing IFhirEnum. Each constant's code is a resource type name, and all constants share
 * one system URI. NULL ends the list with every property null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names here keep the resource-type capitalization, and decoding is case-sensitive.
 * "MedicationRequest" yields MEDICATIONREQUEST, while "medicationrequest" matches no constant.
 */
@Serializable
enum class CarePlanActivityKind (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("Appointment")
    APPOINTMENT("Appointment", "Appointment", "A Appointment resource.", "http://hl7.org/fhir/resource-types"),
    @SerialName("CommunicationRequest")
    COMMUNICATIONREQUEST("CommunicationRequest", "CommunicationRequest", "A CommunicationRequest resource.", "http://hl7.org/fhir/resource-types"),
    @SerialName("DeviceRequest")
    DEVICEREQUEST("DeviceRequest", "DeviceRequest", "A DeviceRequest resource.", "http://hl7.org/fhir/resource-types"),
    @SerialName("MedicationRequest")
    MEDICATIONREQUEST("MedicationRequest", "MedicationRequest", "A MedicationRequest resource.", "http://hl7.org/fhir/resource-types"),
    @SerialName("NutritionOrder")
    NUTRITIONORDER("NutritionOrder", "NutritionOrder", "A NutritionOrder resource.", "http://hl7.org/fhir/resource-types"),
    @SerialName("Task")
    TASK("Task", "Task", "A Task resource.", "http://hl7.org/fhir/resource-types"),
    @SerialName("ServiceRequest")
    SERVICEREQUEST("ServiceRequest", "ServiceRequest", "A ServiceRequest resource.", "http://hl7.org/fhir/resource-types"),
    @SerialName("VisionPrescription")
    VISIONPRESCRIPTION("VisionPrescription", "VisionPrescription", "A VisionPrescription resource.", "http://hl7.org/fhir/resource-types"),
    NULL(null, null, null, null);
}
