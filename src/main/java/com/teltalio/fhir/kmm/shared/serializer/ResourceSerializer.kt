/*
 * Picks the concrete Resource class to decode from the JSON object's "resourceType" string by
 * comparing it with ResourceType constant names. Each known name maps to that class's generated
 * serializer, and anything unmatched decodes as DefaultResource. The library calls
 * selectDeserializer only when decoding. The chosen serializer then receives the whole element,
 * including the resourceType key.
 */
package com.teltalio.fhir.kmm.shared.serializer

import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.Appointment
import com.teltalio.fhir.kmm.shared.entity.resource.base.DefaultResource
import com.teltalio.fhir.kmm.shared.entity.resource.base.Device
import com.teltalio.fhir.kmm.shared.entity.resource.base.DeviceMetric
import com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
import com.teltalio.fhir.kmm.shared.entity.resource.base.EpisodeOfCare
import com.teltalio.fhir.kmm.shared.entity.resource.base.Group
import com.teltalio.fhir.kmm.shared.entity.resource.base.HealthcareService
import com.teltalio.fhir.kmm.shared.entity.resource.base.ListResource
import com.teltalio.fhir.kmm.shared.entity.resource.base.Location
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.base.Practitioner
import com.teltalio.fhir.kmm.shared.entity.resource.base.PractitionerRole
import com.teltalio.fhir.kmm.shared.entity.resource.base.RelatedPerson
import com.teltalio.fhir.kmm.shared.entity.resource.base.Schedule
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlan
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ClinicalImpression
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CommunicationRequest
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Condition
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.DiagnosticReport
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Goal
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Immunization
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Medication
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.MedicationStatement
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Observation
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Procedure
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ServiceRequest
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Specimen
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Substance
import com.teltalio.fhir.kmm.shared.entity.resource.financial.Account
import com.teltalio.fhir.kmm.shared.entity.resource.financial.Claim
import com.teltalio.fhir.kmm.shared.entity.resource.financial.ClaimResponse
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.CodeSystem
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Composition
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.DocumentReference
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Provenance
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Polymorphic Serializer that resolves the correct Resource.
 */
public object ResourceSerializer : JsonContentPolymorphicSerializer<Resource>(Resource::class) {

    /**
     * element.jsonObject throws if the element is not an object, and jsonPrimitive throws if
     * resourceType holds an object or array. A missing key gives null, and a JSON null gives the
     * content "null"; both fall through to DefaultResource.
     */
    override fun selectDeserializer(element: JsonElement): KSerializer<out Resource> =
        when (element.jsonObject["resourceType"]?.jsonPrimitive?.content) {
            // Matching is exact and case-sensitive, so "patient" or "Patient " with a trailing
            // space reaches DefaultResource rather than Patient.
            ResourceType.Patient.name -> Patient.serializer()

            ResourceType.Observation.name -> Observation.serializer()

            ResourceType.Immunization.name -> Immunization.serializer()

            ResourceType.Organization.name -> Organization.serializer()

            // Branch order does not change the result, because enum constant names are unique and
            // so at most one branch can match a given string.
            ResourceType.Composition.name -> Composition.serializer()

            ResourceType.Encounter.name -> Encounter.serializer()

            ResourceType.Practitioner.name -> Practitioner.serializer()

            ResourceType.PractitionerRole.name -> PractitionerRole.serializer()

            ResourceType.RelatedPerson.name -> RelatedPerson.serializer()

            // Classes from the base, clinical, financial and foundation packages are mixed here;
            // their package plays no part in how they are chosen.
            ResourceType.Device.name -> Device.serializer()

            ResourceType.Provenance.name -> Provenance.serializer()

            ResourceType.Account.name -> Account.serializer()

            ResourceType.ClinicalImpression.name -> ClinicalImpression.serializer()

            ResourceType.Condition.name -> Condition.serializer()

            ResourceType.DiagnosticReport.name -> DiagnosticReport.serializer()

            // A new resource class needs both a ResourceType constant and a branch here. A
            // constant without a branch still decodes as DefaultResource.
            ResourceType.Medication.name -> Medication.serializer()

            ResourceType.Specimen.name -> Specimen.serializer()

            ResourceType.Substance.name -> Substance.serializer()

            ResourceType.Appointment.name -> Appointment.serializer()

            ResourceType.Group.name -> Group.serializer()

            ResourceType.HealthcareService.name -> HealthcareService.serializer()

            // The selected serializer gets the full JSON object, so it also sees the resourceType
            // key it was chosen by.
            ResourceType.Location.name -> Location.serializer()

            ResourceType.Schedule.name -> Schedule.serializer()

            ResourceType.Procedure.name -> Procedure.serializer()

            ResourceType.DeviceMetric.name -> DeviceMetric.serializer()

            ResourceType.EpisodeOfCare.name -> EpisodeOfCare.serializer()

            // The name property is always the Kotlin identifier of the constant, even if
            // ResourceType carries serial name annotations. The JSON string must therefore equal
            // that identifier.
            ResourceType.CarePlan.name -> CarePlan.serializer()

            ResourceType.Goal.name -> Goal.serializer()

            ResourceType.ServiceRequest.name -> ServiceRequest.serializer()

            ResourceType.ClaimResponse.name -> ClaimResponse.serializer()

            ResourceType.CommunicationRequest.name -> CommunicationRequest.serializer()

            ResourceType.Claim.name -> Claim.serializer()

            ResourceType.MedicationStatement.name -> MedicationStatement.serializer()

            ResourceType.CodeSystem.name -> CodeSystem.serializer()

            // Here the constant List selects a class named ListResource, so the JSON string "List"
            // decodes into ListResource.
            ResourceType.List.name -> ListResource.serializer()

            // This is the last specific match. After it, every remaining string, such as an
            // unknown or misspelled type, selects DefaultResource instead of throwing.
            ResourceType.DocumentReference.name -> DocumentReference.serializer()

            else -> DefaultResource.serializer()
        }
}
