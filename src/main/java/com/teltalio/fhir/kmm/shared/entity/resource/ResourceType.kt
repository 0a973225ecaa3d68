/*
 * Defines a fixed set of resource kinds and converts each one to and from strings. Reading `path`
 * gives a kind's name in all lower case, except `NotImplemented`, whose path keeps its mixed-case
 * name. The companion's `fromCode` goes the other way, but it accepts only the exact,
 * case-sensitive constant name. So it reads back what `name` produces, not what `path` produces. A
 * string that matches no constant makes `fromCode` throw `FhirParsingException`, and
 * `NotImplemented` comes back only when the input is literally its name.
 */
package com.teltalio.fhir.kmm.shared.entity.resource

import com.teltalio.fhir.kmm.shared.exception.FhirParsingException

/**
 * Declaration order sets each constant's ordinal and the order of `values()`. `NotImplemented` is
 * declared last, after every named resource kind, so code that iterates `values()` meets it at the
 * end.
 */
enum class ResourceType {
    Account,
    AllergyIntolerance,
    Appointment,
    AppointmentResponse,
    AuditEvent,
    Basic,
    Binary,
    BodySite,
    Bundle,
    CarePlan,
    CareTeam,
    Claim,
    ClaimResponse,
    ClinicalImpression,
    Communication,
    CommunicationRequest,
    Composition,
    CodeSystem,
    ConceptMap,
    Condition,
    Conformance,
    Contract,
    Coverage,
    DataElement,
    DetectedIssue,
    Device,
    DeviceComponent,
    DeviceDefinition,
    DeviceMetric,
    DeviceRequest,
    DeviceUseRequest,
    DeviceUseStatement,
    DiagnosticOrder,
    DiagnosticReport,
    DocumentManifest,
    DocumentReference,
    EligibilityRequest,
    EligibilityResponse,
    Encounter,
    Endpoint,
    EnrollmentRequest,
    EnrollmentResponse,
    EpisodeOfCare,
    ExplanationOfBenefit,
    FamilyMemberHistory,
    Flag,
    Goal,
    Group,
    HealthcareService,
    ImagingObjectSelection,
    ImagingStudy,
    Immunization,
    ImmunizationRecommendation,
    ImplementationGuide,
    /**
     * The constant `List` has the same simple name as Kotlin's `List` type. Inside this enum the
     * bare name `List` resolves to the constant, which is why the `when` in `path` and the return
     * in `fromCode` can use it unqualified.
     */
    List,
    Location,
    Media,
    Medication,
    MedicationAdministration,
    MedicationDispense,
    MedicationOrder,
    MedicationRequest,
    MedicationStatement,
    MessageHeader,
    MolecularSequence,
    NamingSystem,
    NutritionOrder,
    Observation,
    OperationDefinition,
    OperationOutcome,
    Order,
    OrderResponse,
    Organization,
    Parameters,
    Patient,
    PaymentNotice,
    PaymentReconciliation,
    Person,
    Practitioner,
    PractitionerRole,
    Procedure,
    ProcedureRequest,
    ProcessRequest,
    ProcessResponse,
    Provenance,
    Questionnaire,
    QuestionnaireResponse,
    ReferralRequest,
    RelatedPerson,
    RiskAssessment,
    Schedule,
    SearchParameter,
    ServiceRequest,
    Slot,
    Specimen,
    StructureDefinition,
    Subscription,
    Substance,
    SupplyDelivery,
    SupplyRequest,
    TestScript,
    ValueSet,
    VisionPrescription,
    /**
     * The only constant whose `path` is not its lowercased name. `fromCode` returns it only for
     * the exact string "NotImplemented" and never uses it as a fallback for unknown input.
     */
    NotImplemented;

    /**
     * Computed again on every access by a `when` over `this`. The `when` has no `else` and covers
     * every constant, so adding a constant to the enum will not compile until it gets a branch
     * here. Each named kind maps to its name with every letter lowercased; for example,
     * `MedicationRequest` gives "medicationrequest" and `ExplanationOfBenefit` gives
     * "explanationofbenefit".
     */
    val path: String
        get() = when (this) {
            // None of these strings is read by `fromCode`. Changing a path here does not change
            // which strings `fromCode` accepts, and `fromCode` cannot turn a path back into a
            // constant.
            Account -> "account"
            AllergyIntolerance -> "allergyintolerance"
            Appointment -> "appointment"
            AppointmentResponse -> "appointmentresponse"
            AuditEvent -> "auditevent"
            Basic -> "basic"
            Binary -> "binary"
            BodySite -> "bodysite"
            Bundle -> "bundle"
            CarePlan -> "careplan"
            CareTeam -> "careteam"
            Claim -> "claim"
            ClaimResponse -> "claimresponse"
            ClinicalImpression -> "clinicalimpression"
            CodeSystem -> "codesystem"
            Communication -> "communication"
            CommunicationRequest -> "communicationrequest"
            Composition -> "composition"
            ConceptMap -> "conceptmap"
            Condition -> "condition"
            Conformance -> "conformance"
            Contract -> "contract"
            Coverage -> "coverage"
            DataElement -> "dataelement"
            DetectedIssue -> "detectedissue"
            Device -> "device"
            DeviceComponent -> "devicecomponent"
            DeviceDefinition -> "devicedefinition"
            DeviceMetric -> "devicemetric"
            DeviceRequest -> "devicerequest"
            DeviceUseRequest -> "deviceuserequest"
            DeviceUseStatement -> "deviceusestatement"
            DiagnosticOrder -> "diagnosticorder"
            DiagnosticReport -> "diagnosticreport"
            DocumentManifest -> "documentmanifest"
            DocumentReference -> "documentreference"
            EligibilityRequest -> "eligibilityrequest"
            EligibilityResponse -> "eligibilityresponse"
            Encounter -> "encounter"
            Endpoint -> "endpoint"
            EnrollmentRequest -> "enrollmentrequest"
            EnrollmentResponse -> "enrollmentresponse"
            EpisodeOfCare -> "episodeofcare"
            ExplanationOfBenefit -> "explanationofbenefit"
            FamilyMemberHistory -> "familymemberhistory"
            Flag -> "flag"
            Goal -> "goal"
            Group -> "group"
            HealthcareService -> "healthcareservice"
            ImagingObjectSelection -> "imagingobjectselection"
            ImagingStudy -> "imagingstudy"
            Immunization -> "immunization"
            ImmunizationRecommendation -> "immunizationrecommendation"
            ImplementationGuide -> "implementationguide"
            List -> "list"
            Location -> "location"
            Media -> "media"
            Medication -> "medication"
            MedicationAdministration -> "medicationadministration"
            MedicationDispense -> "medicationdispense"
            MedicationOrder -> "medicationorder"
            MedicationRequest -> "medicationrequest"
            MedicationStatement -> "medicationstatement"
            MessageHeader -> "messageheader"
            MolecularSequence -> "molecularsequence"
            NamingSystem -> "namingsystem"
            NutritionOrder -> "nutritionorder"
            Observation -> "observation"
            OperationDefinition -> "operationdefinition"
            OperationOutcome -> "operationoutcome"
            Order -> "order"
            OrderResponse -> "orderresponse"
            Organization -> "organization"
            Parameters -> "parameters"
            Patient -> "patient"
            PaymentNotice -> "paymentnotice"
            PaymentReconciliation -> "paymentreconciliation"
            Person -> "person"
            Practitioner -> "practitioner"
            PractitionerRole -> "practitionerrole"
            Procedure -> "procedure"
            ProcedureRequest -> "procedurerequest"
            ProcessRequest -> "processrequest"
            ProcessResponse -> "processresponse"
            Provenance -> "provenance"
            Questionnaire -> "questionnaire"
            QuestionnaireResponse -> "questionnaireresponse"
            ReferralRequest -> "referralrequest"
            RelatedPerson -> "relatedperson"
            RiskAssessment -> "riskassessment"
            Schedule -> "schedule"
            SearchParameter -> "searchparameter"
            ServiceRequest -> "servicerequest"
            Slot -> "slot"
            Specimen -> "specimen"
            StructureDefinition -> "structuredefinition"
            Subscription -> "subscription"
            Substance -> "substance"
            SupplyDelivery -> "supplydelivery"
            SupplyRequest -> "supplyrequest"
            TestScript -> "testscript"
            ValueSet -> "valueset"
            VisionPrescription -> "visionprescription"
            // This is the one branch that keeps capitals. `NotImplemented` yields
            // "NotImplemented", the same as its `name`, so for this constant alone `path` and
            // `name` coincide and `fromCode(path)` succeeds.
            NotImplemented -> "NotImplemented"
        }

    /**
     * Holds the string-to-constant lookup, so callers can write `ResourceType.fromCode(...)`
     * without an instance.
     */
    companion object {
        /**
         * Runs one equality check per constant, from top to bottom, and returns at the first
         * match. Constant names are unique, so at most one check can succeed, and the order of
         * checks changes only how many comparisons run. Matching is exact and case-sensitive:
         * "Patient" returns `Patient`, while "patient", " Patient" or "" pass through every check
         * and throw. Unlike `path`, nothing makes the compiler insist on a check here, so a new
         * constant without its own `if` below can never be returned, and its name throws.
         */
        fun fromCode(code: String): ResourceType {
            // `==` on two `String`s compares their contents, not their identity, so any string
            // with the same characters as the name matches. It does not matter whether the string
            // was built at runtime or is a literal.
            if (ResourceType.Account.name == code) {
                return Account
            }
            if (ResourceType.AllergyIntolerance.name == code) {
                return AllergyIntolerance
            }
            if (ResourceType.Appointment.name == code) {
                return Appointment
            }
            if (ResourceType.AppointmentResponse.name == code) {
                return AppointmentResponse
            }
            if (ResourceType.AuditEvent.name == code) {
                return AuditEvent
            }
            if (ResourceType.Basic.name == code) {
                return Basic
            }
            if (ResourceType.Binary.name == code) {
                return Binary
            }
            if (ResourceType.BodySite.name == code) {
                return BodySite
            }
            if (ResourceType.Bundle.name == code) {
                return Bundle
            }
            if (ResourceType.CarePlan.name == code) {
                return CarePlan
            }
            if (ResourceType.CareTeam.name == code) {
                return CareTeam
            }
            if (ResourceType.Claim.name == code) {
                return Claim
            }
            if (ResourceType.ClaimResponse.name == code) {
                return ClaimResponse
            }
            if (ResourceType.ClinicalImpression.name == code) {
                return ClinicalImpression
            }
            // This check sits before `Communication`, although the constant is declared after
            // `Composition`. Because names are distinct, this ordering has no effect on which
            // constant is returned.
            if (ResourceType.CodeSystem.name == code) {
                return CodeSystem
            }
            if (ResourceType.Communication.name == code) {
                return Communication
            }
            if (ResourceType.CommunicationRequest.name == code) {
                return CommunicationRequest
            }
            if (ResourceType.Composition.name == code) {
                return Composition
            }
            if (ResourceType.ConceptMap.name == code) {
                return ConceptMap
            }
            if (ResourceType.Condition.name == code) {
                return Condition
            }
            if (ResourceType.Conformance.name == code) {
                return Conformance
            }
            if (ResourceType.Contract.name == code) {
                return Contract
            }
            if (ResourceType.Coverage.name == code) {
                return Coverage
            }
            if (ResourceType.DataElement.name == code) {
                return DataElement
            }
            if (ResourceType.DetectedIssue.name == code) {
                return DetectedIssue
            }
            // Only a whole-string match returns `Device`. "DeviceMetric" starts with the same
            // letters but fails this test, because `==` compares the full string, and it falls
            // through to its own check further down.
            if (ResourceType.Device.name == code) {
                return Device
            }
            if (ResourceType.DeviceComponent.name == code) {
                return DeviceComponent
            }
            if (ResourceType.DeviceDefinition.name == code) {
                return DeviceDefinition
            }
            if (ResourceType.DeviceMetric.name == code) {
                return DeviceMetric
            }
            if (ResourceType.DeviceRequest.name == code) {
                return DeviceRequest
            }
            if (ResourceType.DeviceUseRequest.name == code) {
                return DeviceUseRequest
            }
            if (ResourceType.DeviceUseStatement.name == code) {
                return DeviceUseStatement
            }
            if (ResourceType.DiagnosticOrder.name == code) {
                return DiagnosticOrder
            }
            if (ResourceType.DiagnosticReport.name == code) {
                return DiagnosticReport
            }
            if (ResourceType.DocumentManifest.name == code) {
                return DocumentManifest
            }
            if (ResourceType.DocumentReference.name == code) {
                return DocumentReference
            }
            if (ResourceType.EligibilityRequest.name == code) {
                return EligibilityRequest
            }
            if (ResourceType.EligibilityResponse.name == code) {
                return EligibilityResponse
            }
            if (ResourceType.Encounter.name == code) {
                return Encounter
            }
            if (ResourceType.Endpoint.name == code) {
                return Endpoint
            }
            if (ResourceType.EnrollmentRequest.name == code) {
                return EnrollmentRequest
            }
            if (ResourceType.EnrollmentResponse.name == code) {
                return EnrollmentResponse
            }
            if (ResourceType.EpisodeOfCare.name == code) {
                return EpisodeOfCare
            }
            if (ResourceType.ExplanationOfBenefit.name == code) {
                return ExplanationOfBenefit
            }
            if (ResourceType.FamilyMemberHistory.name == code) {
                return FamilyMemberHistory
            }
            if (ResourceType.Flag.name == code) {
                return Flag
            }
            if (ResourceType.Goal.name == code) {
                return Goal
            }
            if (ResourceType.Group.name == code) {
                return Group
            }
            if (ResourceType.HealthcareService.name == code) {
                return HealthcareService
            }
            if (ResourceType.ImagingObjectSelection.name == code) {
                return ImagingObjectSelection
            }
            if (ResourceType.ImagingStudy.name == code) {
                return ImagingStudy
            }
            if (ResourceType.Immunization.name == code) {
                return Immunization
            }
            if (ResourceType.ImmunizationRecommendation.name == code) {
                return ImmunizationRecommendation
            }
            if (ResourceType.ImplementationGuide.name == code) {
                return ImplementationGuide
            }
            // The test is qualified as `ResourceType.List`, while the return uses the bare `List`.
            // Both refer to the enum constant here, not to Kotlin's collection type.
            if (ResourceType.List.name == code) {
                return List
            }
            if (ResourceType.Location.name == code) {
                return Location
            }
            if (ResourceType.Media.name == code) {
                return Media
            }
            if (ResourceType.Medication.name == code) {
                return Medication
            }
            if (ResourceType.MedicationAdministration.name == code) {
                return MedicationAdministration
            }
            if (ResourceType.MedicationDispense.name == code) {
                return MedicationDispense
            }
            if (ResourceType.MedicationOrder.name == code) {
                return MedicationOrder
            }
            if (ResourceType.MedicationRequest.name == code) {
                return MedicationRequest
            }
            if (ResourceType.MedicationStatement.name == code) {
                return MedicationStatement
            }
            if (ResourceType.MessageHeader.name == code) {
                return MessageHeader
            }
            if (ResourceType.MolecularSequence.name == code) {
                return MolecularSequence
            }
            if (ResourceType.NamingSystem.name == code) {
                return NamingSystem
            }
            if (ResourceType.NutritionOrder.name == code) {
                return NutritionOrder
            }
            if (ResourceType.Observation.name == code) {
                return Observation
            }
            if (ResourceType.OperationDefinition.name == code) {
                return OperationDefinition
            }
            if (ResourceType.OperationOutcome.name == code) {
                return OperationOutcome
            }
            if (ResourceType.Order.name == code) {
                return Order
            }
            if (ResourceType.OrderResponse.name == code) {
                return OrderResponse
            }
            if (ResourceType.Organization.name == code) {
                return Organization
            }
            if (ResourceType.Parameters.name == code) {
                return Parameters
            }
            // Round trip example: `fromCode(Patient.name)` returns `Patient`, but
            // `fromCode(Patient.path)`, which is "patient", throws. Strings taken from `path`
            // cannot be parsed back with this method.
            if (ResourceType.Patient.name == code) {
                return Patient
            }
            if (ResourceType.PaymentNotice.name == code) {
                return PaymentNotice
            }
            if (ResourceType.PaymentReconciliation.name == code) {
                return PaymentReconciliation
            }
            if (ResourceType.Person.name == code) {
                return Person
            }
            if (ResourceType.Practitioner.name == code) {
                return Practitioner
            }
            if (ResourceType.PractitionerRole.name == code) {
                return PractitionerRole
            }
            if (ResourceType.Procedure.name == code) {
                return Procedure
            }
            if (ResourceType.ProcedureRequest.name == code) {
                return ProcedureRequest
            }
            if (ResourceType.ProcessRequest.name == code) {
                return ProcessRequest
            }
            if (ResourceType.ProcessResponse.name == code) {
                return ProcessResponse
            }
            if (ResourceType.Provenance.name == code) {
                return Provenance
            }
            if (ResourceType.Questionnaire.name == code) {
                return Questionnaire
            }
            if (ResourceType.QuestionnaireResponse.name == code) {
                return QuestionnaireResponse
            }
            if (ResourceType.ReferralRequest.name == code) {
                return ReferralRequest
            }
            if (ResourceType.RelatedPerson.name == code) {
                return RelatedPerson
            }
            if (ResourceType.RiskAssessment.name == code) {
                return RiskAssessment
            }
            if (ResourceType.Schedule.name == code) {
                return Schedule
            }
            if (ResourceType.SearchParameter.name == code) {
                return SearchParameter
            }
            if (ResourceType.ServiceRequest.name == code) {
                return ServiceRequest
            }
            if (ResourceType.Slot.name == code) {
                return Slot
            }
            if (ResourceType.Specimen.name == code) {
                return Specimen
            }
            if (ResourceType.StructureDefinition.name == code) {
                return StructureDefinition
            }
            if (ResourceType.Subscription.name == code) {
                return Subscription
            }
            if (ResourceType.Substance.name == code) {
                return Substance
            }
            if (ResourceType.SupplyDelivery.name == code) {
                return SupplyDelivery
            }
            if (ResourceType.SupplyRequest.name == code) {
                return SupplyRequest
            }
            if (ResourceType.TestScript.name == code) {
                return TestScript
            }
            if (ResourceType.ValueSet.name == code) {
                return ValueSet
            }
            // This is the last named kind checked. Any code still unmatched past this point goes
            // on to the `NotImplemented` test below and, unless it equals that name, ends in an
            // exception. That includes an empty string or a lowercase path such as
            // "visionprescription".
            if (ResourceType.VisionPrescription.name == code) {
                return VisionPrescription
            }
            // The test is negated, so every unmatched code throws, and only the exact string
            // "NotImplemented" skips the throw and reaches the return below.
            if (ResourceType.NotImplemented.name != code) {
                // The message is the fixed text with the rejected code appended at its end, so a
                // caller catching this exception can see which input failed.
                throw FhirParsingException("Unknown resource type" + code)
            }
            // This is reached only when `code` equals "NotImplemented" exactly. In every other
            // case the method has already returned a named kind or thrown.
            return NotImplemented
        }
    }
}
