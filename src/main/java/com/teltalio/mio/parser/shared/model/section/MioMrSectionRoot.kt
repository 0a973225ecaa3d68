/*
 * Top-level serializable container for nine section objects, each nullable, so one parsed record
 * may carry any subset of them.
 */
package com.teltalio.mio.parser.shared.model.section

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every constructor call must pass all nine, with null for an absent
 * section.
 */
@Serializable
class MioMrSectionRoot(
    val sectionAppointments: MioMrSectionAppointments?,
    val sectionAppointmentDetermination: MioMrSectionAppointmentDetermination?,
    val sectionStampInformation: MioMrSectionStampInformation?,
    val sectionAnamnese: MioMrSectionAnamnese?,
    val sectionSpecialResults: MioMrSectionSpecialResults?,
    val sectionConsulting: MioMrSectionConsulting?,
    val sectionAntiDProphylaxe: MioMrSectionAntiDProphylaxe?,
    val sectionInpatientTreatment: MioMrSectionInpatientTreatment?,
    val sectionObservations: MioMrSectionObservations?,
)
