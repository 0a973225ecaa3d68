/*
 * Holds up to nineteen differently typed resources in nullable fields that default to null, so one
 * value can carry any mix of them; nothing here requires exactly one field to be set.
 */
package com.teltalio.mio.parser.shared.model.resource

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null, and with default settings the serializer omits null-default fields
 * when encoding.
 */
@Serializable
class MioMultiResource(
    val mioObservation: MioObservation? = null,
    val mioProcedure: MioProcedure? = null,
    val mioOrganization: MioOrganization? = null,
    val mioUnknown: MioUnknown? = null,
    val mioPractitionerRole: MioPractitionerRole? = null,
    val mioEncounter: MioEncounter? = null,
    val mioAppointment: MioAppointment? = null,
    val mioServiceRequest: MioServiceRequest? = null,
    val mioCarePlan: MioCarePlan? = null,
    val mioDiagnosticReport: MioDiagnosticReport? = null,
    val mioComposition: MioComposition? = null,
    val mioClinicalImpression: MioClinicalImpression? = null,
    val mioImmunization: MioImmunization? = null,
    val mioProvenance: MioProvenance? = null,
    val mioPatient: MioPatient? = null,
    val mioCondition: MioCondition? = null,
    val mioPractitioner: MioPractitioner? = null,
    val mioMedication: MioMedication? = null,
    val mioMedicationStatement: MioMedicationStatement? = null,
)
