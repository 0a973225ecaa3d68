/*
 * Holds one parsed examination's top-level content: a required examination type plus a nullable
 * slot for each of seventeen section objects, serializable as a single unit.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.cmr.CmrExaminationType
import kotlinx.serialization.Serializable

/**
 * None of the section parameters has a default, so each must be given at construction, and
 * kotlinx.serialization requires its key when decoding (null is allowed) unless the format relaxes
 * that. As a plain class, two instances compare by identity, not by content.
 */
@Serializable
class MioCmrUSectionRoot(
    val examinationType: CmrExaminationType,
    val sectionPregnancyAnamnese: MioCmrUSectionPregnancyAnamnese?,
    val sectionBirthAnamnese: MioCmrUSectionBirthAnamnese?,
    val sectionChildAnamnese: MioCmrUSectionChildAnamnese?,
    val sectionSocialAnamnese: MioCmrUSectionSocialAnamnese?,
    val sectionPulseOxymetryScreening: MioCmrUSectionPulseOxymetryScreening?,
    val sectionExtendedNewbornScreening: MioCmrUSectionExtendedNewbornScreening?,
    val sectionFamilyAnamnese: MioCmrUSectionFamilyAnamnese?,
    val sectionFindings: MioCmrUSectionFindings?,
    val sectionHearScreening: MioCmrUSectionHearScreening?,
    val sectionMukoviszidoseScreening: MioCmrUSectionMukoviszidoseScreening?,
    val sectionObservations: MioCmrUSectionObservations?,
    val sectionPercentileCurve: MioCmrUSectionPercentileCurve?,
    val sectionOthers: MioCmrUSectionOthers?,
    val sectionDevelopmentAssessment: MioCmrUSectionDevelopmentAssessment?,
    val sectionObservationBoundaries: MioCmrUSectionObservationBoundaries?,
    val sectionConsulting: MioCmrUSectionConsulting?,
    val sectionHipJointDysplasia: MioCmrUSectionHipJointDysplasia?
)
