/*
 * Turns a parsed MioSection tree into the typed Cmr section models, using stateless functions on
 * the companion object, one for each kind of composition. For most builders the caller passes the
 * root section, the composition's profile and the bundle's profile version. Each of those builders
 * resolves the matching ProfilesCmr entry for that version, compares it with the profile, and
 * returns null when they differ. initCmrRootSectionU then finds each expected subgroup by its
 * SNOMED CT code and splits that subgroup's entries by resource class with filterIsInstance. The
 * screening and note builders read only the first subgroup. A missing subgroup becomes a null
 * field, but the single-value birth subsections and the screening procedures call first(), so each
 * of them needs at least one entry of the right class.
 */
package com.teltalio.mio.parser.shared.converter

import com.teltalio.mio.parser.shared.model.cmr.CmrExaminationType
import com.teltalio.mio.parser.shared.model.resource.MioAppointment
import com.teltalio.mio.parser.shared.model.resource.MioCarePlan
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioMedicationStatement
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.resource.MioProcedure
import com.teltalio.mio.parser.shared.model.resource.MioServiceRequest
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningCysticFibrosis
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningExtendedNewborn
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningHip
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningNeonatalHearing
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningPercentileCurve
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningPulseOxymetry
import com.teltalio.mio.parser.shared.model.section.MioCmrSectionParentalNote
import com.teltalio.mio.parser.shared.model.section.MioCmrSectionPc
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionBirthAnamnese
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionBirthAnamneseBaseExcess
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionBirthAnamneseBirthDate
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionBirthAnamneseBirthMode
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionBirthAnamneseFetalPosition
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionBirthAnamneseGender
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionBirthAnamnesePhValue
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionBirthAnamnesePregnancyWeek
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionBirthAnamnesePrenatalFindings
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionChildAnamnese
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionConsulting
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionDevelopmentAssessment
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionExtendedNewbornScreening
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionFamilyAnamnese
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionFindings
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionFindingsExaminations
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionHearScreening
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionHipJointDysplasia
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionMukoviszidoseScreening
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionObservationBoundaries
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionObservations
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionOthers
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionPercentileCurve
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionPregnancyAnamnese
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionPulseOxymetryScreening
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionRoot
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionSocialAnamnese
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.model.structure.MioSection
import com.teltalio.mio.parser.shared.parser.isEqualTo
import com.teltalio.mio.parser.shared.profiles.ProfilesCmr

/**
 * Has no fields or instance members. All conversion happens in the companion object, so callers
 * use the functions without creating an instance, and separate calls share no state.
 */
public class Sections2CmrSectionsConverter {

    public companion object {

        /**
         * Searches only the direct subgroups of rootSection and takes the first one whose code
         * isEqualTo the SNOMED CT system and this code; if none matches, the result is null.
         * MioObservation entries become accessories, MioDiagnosticReport entries become
         * clinicalImpressions and MioCarePlan entries become carePlans. Each list keeps the
         * entries' order and is empty when no entry has that class, and entries of any other class
         * are dropped. It does no profile check, so it can run on any root; initCmrRootSectionU
         * calls it for its last field.
         */
        public fun initCmrHipJointDysplasiaSection(rootSection: MioSection): MioCmrUSectionHipJointDysplasia? {
            val section = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "171241003") } ?: return null
            // A missing title becomes an empty string, so the model always gets a non-null title.
            val title = section.title ?: ""
            // Only the first coding is kept. The result is null when the section has no code, no
            // codings list or an empty one.
            val code = section.code?.codings?.firstOrNull()
            // Passed through unchanged and may be null. It is not checked against whether entries
            // are present.
            val emptyReason = section.emptyReason

            // filterIsInstance builds a new list in entry order. A section with entries of all
            // three classes feeds each entry into exactly one of these lists.
            val accessories = section.entries.filterIsInstance<MioObservation>()
            val clinicalImpressions = section.entries.filterIsInstance<MioDiagnosticReport>()
            val carePlans = section.entries.filterIsInstance<MioCarePlan>()
            return MioCmrUSectionHipJointDysplasia(title, code, emptyReason,
                accessories, clinicalImpressions, carePlans)
        }

        /**
         * Builds the full U examination root. The composition profile must map to one of the U
         * types, otherwise the whole result is null. After that, each known subgroup is looked up
         * by its SNOMED CT code among rootSection's direct subgroups, and any subgroup that is
         * absent leaves its field null. Only subgroups are read; entries attached directly to
         * rootSection are never used. Every lookup uses find, so when two subgroups match the same
         * code only the first in list order is used.
         */
        public fun initCmrRootSectionU(
            rootSection: MioSection,
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion
        ): MioCmrUSectionRoot? {
            // A null profile and a profile URL that matches no branch both end in null, and the
            // elvis then returns null for the whole root. Branches are compared in order by
            // equality of fullProfileUrl, each resolved for bundleProfileVersion. Example: a
            // composition whose fullProfileUrl equals
            // COMPOSITION_U3.getForVersion(v).fullProfileUrl yields CmrExaminationType.U3, and a
            // profile of a different version of U3 falls to else and returns null.
            val type = (if (compositionProfile == null) null else when (compositionProfile.fullProfileUrl) {
                ProfilesCmr.COMPOSITION_U1.getForVersion(bundleProfileVersion).fullProfileUrl -> CmrExaminationType.U1
                ProfilesCmr.COMPOSITION_U2.getForVersion(bundleProfileVersion).fullProfileUrl -> CmrExaminationType.U2
                ProfilesCmr.COMPOSITION_U3.getForVersion(bundleProfileVersion).fullProfileUrl -> CmrExaminationType.U3
                ProfilesCmr.COMPOSITION_U4.getForVersion(bundleProfileVersion).fullProfileUrl -> CmrExaminationType.U4
                ProfilesCmr.COMPOSITION_U5.getForVersion(bundleProfileVersion).fullProfileUrl -> CmrExaminationType.U5
                ProfilesCmr.COMPOSITION_U6.getForVersion(bundleProfileVersion).fullProfileUrl -> CmrExaminationType.U6
                ProfilesCmr.COMPOSITION_U7.getForVersion(bundleProfileVersion).fullProfileUrl -> CmrExaminationType.U7
                ProfilesCmr.COMPOSITION_U7a.getForVersion(bundleProfileVersion).fullProfileUrl -> CmrExaminationType.U7a
                ProfilesCmr.COMPOSITION_U8.getForVersion(bundleProfileVersion).fullProfileUrl -> CmrExaminationType.U8
                ProfilesCmr.COMPOSITION_U9.getForVersion(bundleProfileVersion).fullProfileUrl -> CmrExaminationType.U9
                else -> null
            }) ?: return null

            // Birth anamnese is the only root subgroup whose own subgroups are searched as well.
            // Each nested lookup below searches only sectionAnamneseBirth.subGroups, never the
            // root.
            val sectionAnamneseBirth = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "364319003") }
            // Every nested subsection below is optional on its own. A birth section with no
            // subgroups still produces a MioCmrUSectionBirthAnamnese whose eight detail fields are
            // all null.
            val anamneseBirth = if (sectionAnamneseBirth == null) null else {
                val sectionAnamneseBirthParamsTitle = sectionAnamneseBirth.title ?: ""
                val sectionAnamneseBirthParamsCode = sectionAnamneseBirth.code?.codings?.firstOrNull()
                val sectionAnamneseBirthParamsEmptyReason = sectionAnamneseBirth.emptyReason

                // The full code string, including its colon, equals and comma parts, is passed to
                // isEqualTo as a single code value with a null second argument, just like the
                // plain numeric codes.
                val sectionBaseExcess = sectionAnamneseBirth.subGroups
                    .find { it.code.isEqualTo("http://snomed.info/sct", null, "363787002:370134009=123029007,704319004=12499000,704318007=118556004,370132008=30766002,704327008=703430008,246093002=68615006,246501002=723208001") }
                // These single-value subsections take no empty reason and hold exactly one
                // observation. first() throws NoSuchElementException when the matched subgroup has
                // no MioObservation entry, which aborts the whole root conversion, and any extra
                // observations after the first are ignored.
                val baseExcess = if (sectionBaseExcess == null) null else {
                    MioCmrUSectionBirthAnamneseBaseExcess(
                        sectionBaseExcess.title ?: "",
                        sectionBaseExcess.code?.codings?.firstOrNull(),
                        sectionBaseExcess.entries.filterIsInstance<MioObservation>().first()
                    )
                }
                val sectionPrenatalFindings = sectionAnamneseBirth.subGroups
                    .find { it.code.isEqualTo("http://snomed.info/sct", null, "313199003") }
                val prenatalFindings = if (sectionPrenatalFindings == null) null else {
                    MioCmrUSectionBirthAnamnesePrenatalFindings(
                        sectionPrenatalFindings.title ?: "",
                        sectionPrenatalFindings.code?.codings?.firstOrNull(),
                        sectionPrenatalFindings.entries.filterIsInstance<MioObservation>().first()
                    )
                }
                // This code string contains a plus sign and, like the others, is passed whole as
                // one value.
                val sectionBirthParamsDate = sectionAnamneseBirth.subGroups
                    .find { it.code.isEqualTo("http://snomed.info/sct", null, "184099003+397836004") }
                val birthParamsDate = if (sectionBirthParamsDate == null) null else {
                    MioCmrUSectionBirthAnamneseBirthDate(
                        sectionBirthParamsDate.title ?: "",
                        sectionBirthParamsDate.code?.codings?.firstOrNull(),
                        sectionBirthParamsDate.entries.filterIsInstance<MioObservation>().first()
                    )
                }
                val sectionBirthParamsMode = sectionAnamneseBirth.subGroups
                    .find { it.code.isEqualTo("http://snomed.info/sct", null, "394698008") }
                val birthParamsMode = if (sectionBirthParamsMode == null) null else {
                    MioCmrUSectionBirthAnamneseBirthMode(
                        sectionBirthParamsMode.title ?: "",
                        sectionBirthParamsMode.code?.codings?.firstOrNull(),
                        sectionBirthParamsMode.entries.filterIsInstance<MioObservation>().first()
                    )
                }

                val sectionFetalPosition = sectionAnamneseBirth.subGroups
                    .find { it.code.isEqualTo("http://snomed.info/sct", null, "364607000") }
                val fetalPosition = if (sectionFetalPosition == null) null else {
                    MioCmrUSectionBirthAnamneseFetalPosition(
                        sectionFetalPosition.title ?: "",
                        sectionFetalPosition.code?.codings?.firstOrNull(),
                        sectionFetalPosition.entries.filterIsInstance<MioObservation>().first()
                    )
                }

                val sectionParamsGender = sectionAnamneseBirth.subGroups
                    .find { it.code.isEqualTo("http://snomed.info/sct", null, "263495000") }
                val paramsGender = if (sectionParamsGender == null) null else {
                    MioCmrUSectionBirthAnamneseGender(
                        sectionParamsGender.title ?: "",
                        sectionParamsGender.code?.codings?.firstOrNull(),
                        sectionParamsGender.entries.filterIsInstance<MioObservation>().first()
                    )
                }

                // Uses a different code string from base excess, although both are searched in the
                // same subgroup list. A subgroup is picked for each of them independently, and
                // both use the same first-observation rule.
                val sectionPhValue = sectionAnamneseBirth.subGroups
                    .find { it.code.isEqualTo("http://snomed.info/sct", null, "363787002:370134009=123029007,704319004=12499000,246093002=89177007,704318007=702700007,370132008=30766002,704327008=703430008") }
                val phValue = if (sectionPhValue == null) null else {
                    MioCmrUSectionBirthAnamnesePhValue(
                        sectionPhValue.title ?: "",
                        sectionPhValue.code?.codings?.firstOrNull(),
                        sectionPhValue.entries.filterIsInstance<MioObservation>().first()
                    )
                }

                val sectionPregnancyWeek = sectionAnamneseBirth.subGroups
                    .find { it.code.isEqualTo("http://snomed.info/sct", null, "412726003") }
                val pregnancyWeek = if (sectionPregnancyWeek == null) null else {
                    MioCmrUSectionBirthAnamnesePregnancyWeek(
                        sectionPregnancyWeek.title ?: "",
                        sectionPregnancyWeek.code?.codings?.firstOrNull(),
                        sectionPregnancyWeek.entries.filterIsInstance<MioObservation>().first()
                    )
                }
                // Arguments are positional and their order differs from the order in which the
                // values were built. prenatalFindings comes before baseExcess, and the section's
                // extCmrInstruction is appended last.
                MioCmrUSectionBirthAnamnese(
                    sectionAnamneseBirthParamsTitle,
                    sectionAnamneseBirthParamsCode,
                    sectionAnamneseBirthParamsEmptyReason,
                    prenatalFindings, baseExcess,
                    birthParamsDate, birthParamsMode,
                    fetalPosition, paramsGender,
                    phValue, pregnancyWeek,
                    sectionAnamneseBirth.extCmrInstruction
                )
            }

            val sectionAnamnesePregnancy = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "160427003") }
            // Keeps every MioObservation as a list rather than only the first, and passes
            // extCmrInstruction but no extCmrNote.
            val pregnancyAnamnese = if (sectionAnamnesePregnancy == null) null else {
                MioCmrUSectionPregnancyAnamnese(
                    sectionAnamnesePregnancy.title ?: "",
                    sectionAnamnesePregnancy.code?.codings?.firstOrNull(),
                    sectionAnamnesePregnancy.emptyReason,
                    sectionAnamnesePregnancy.entries.filterIsInstance<MioObservation>(),
                    sectionAnamnesePregnancy.extCmrInstruction
                )
            }

            val sectionAnamneseChild = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "423374008") }
            // Unlike pregnancy anamnese, this also passes extCmrNote after extCmrInstruction.
            // Social and family anamnese follow the same six-argument pattern.
            val anamneseChild = if (sectionAnamneseChild == null) null else {
                MioCmrUSectionChildAnamnese(
                    sectionAnamneseChild.title ?: "",
                    sectionAnamneseChild.code?.codings?.firstOrNull(),
                    sectionAnamneseChild.emptyReason,
                    sectionAnamneseChild.entries.filterIsInstance<MioObservation>(),
                    sectionAnamneseChild.extCmrInstruction,
                    sectionAnamneseChild.extCmrNote
                )
            }

            val sectionAnamneseSocial = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "281575007") }
            val anamneseSocial = if (sectionAnamneseSocial == null) null else {
                MioCmrUSectionSocialAnamnese(
                    sectionAnamneseSocial.title ?: "",
                    sectionAnamneseSocial.code?.codings?.firstOrNull(),
                    sectionAnamneseSocial.emptyReason,
                    sectionAnamneseSocial.entries.filterIsInstance<MioObservation>(),
                    sectionAnamneseSocial.extCmrInstruction,
                    sectionAnamneseSocial.extCmrNote
                )
            }

            val sectionPulseOxymetryScreening = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "252465000:405813007=56459004") }
            // Splits entries into diagnostic reports and service requests, in that argument order.
            // Entries of any other class are dropped.
            val pulseOxymetryScreening = if (sectionPulseOxymetryScreening == null) null else {
                MioCmrUSectionPulseOxymetryScreening(
                    sectionPulseOxymetryScreening.title ?: "",
                    sectionPulseOxymetryScreening.code?.codings?.firstOrNull(),
                    sectionPulseOxymetryScreening.emptyReason,
                    sectionPulseOxymetryScreening.entries.filterIsInstance<MioDiagnosticReport>(),
                    sectionPulseOxymetryScreening.entries.filterIsInstance<MioServiceRequest>()
                )
            }

            val sectionExtendedNewbornScreening = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "738796001:363702006=428447008") }
            // Keeps only MioProcedure entries. With no procedures the list is empty, and no
            // exception is raised, unlike the standalone screening builders.
            val extendedNewbornScreening = if (sectionExtendedNewbornScreening == null) null else {
                MioCmrUSectionExtendedNewbornScreening(
                    sectionExtendedNewbornScreening.title ?: "",
                    sectionExtendedNewbornScreening.code?.codings?.firstOrNull(),
                    sectionExtendedNewbornScreening.emptyReason,
                    sectionExtendedNewbornScreening.entries.filterIsInstance<MioProcedure>()
                )
            }

            val sectionAnamneseFamily = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "422432008") }
            val anamneseFamily = if (sectionAnamneseFamily == null) null else {
                MioCmrUSectionFamilyAnamnese(
                    sectionAnamneseFamily.title ?: "",
                    sectionAnamneseFamily.code?.codings?.firstOrNull(),
                    sectionAnamneseFamily.emptyReason,
                    sectionAnamneseFamily.entries.filterIsInstance<MioObservation>(),
                    sectionAnamneseFamily.extCmrInstruction,
                    sectionAnamneseFamily.extCmrNote
                )
            }

            val sectionFindings = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "423100009") }
            // Findings is the richest section: one subgroup yields five lists split by class, an
            // optional nested examinations section and the section's extCmrNote, but no
            // extCmrInstruction.
            val findings = if (sectionFindings == null) null else {
                // Searched only inside the findings subgroup, so the same code placed directly
                // under the root is not found here.
                val sectionFindingsExaminations = sectionFindings.subGroups
                    .find { it.code.isEqualTo("http://snomed.info/sct", null, "722448004") }
                MioCmrUSectionFindings(
                    sectionFindings.title ?: "",
                    sectionFindings.code?.codings?.firstOrNull(),
                    sectionFindings.emptyReason,
                    sectionFindings.entries.filterIsInstance<MioObservation>(),
                    sectionFindings.entries.filterIsInstance<MioDiagnosticReport>(),
                    sectionFindings.entries.filterIsInstance<MioCarePlan>(),
                    sectionFindings.entries.filterIsInstance<MioAppointment>(),
                    sectionFindings.entries.filterIsInstance<MioServiceRequest>(),
                    if (sectionFindingsExaminations == null) null else {
                        // Takes no empty reason and keeps only MioMedicationStatement entries.
                        MioCmrUSectionFindingsExaminations(
                            sectionFindingsExaminations.title ?: "",
                            sectionFindingsExaminations.code?.codings?.firstOrNull(),
                            sectionFindingsExaminations.entries.filterIsInstance<MioMedicationStatement>()
                        )
                    },
                    sectionFindings.extCmrNote
                )
            }

            val sectionSkinTissueScreening = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "252957005") }
            // The subgroup matched here is converted into MioCmrUSectionHearScreening, with
            // diagnostic reports before service requests, and is passed to the root in the
            // position after findings.
            val skinTissueScreening = if (sectionSkinTissueScreening == null) null else {
                MioCmrUSectionHearScreening(
                    sectionSkinTissueScreening.title ?: "",
                    sectionSkinTissueScreening.code?.codings?.firstOrNull(),
                    sectionSkinTissueScreening.emptyReason,
                    sectionSkinTissueScreening.entries.filterIsInstance<MioDiagnosticReport>(),
                    sectionSkinTissueScreening.entries.filterIsInstance<MioServiceRequest>()
                )
            }

            val sectionMukoviszidoseScreening = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "738796001:363702006=171191008") }
            // Keeps only MioProcedure entries, and this builder returns an empty list rather than
            // throwing when there are none.
            val mukoviszidoseScreening = if (sectionMukoviszidoseScreening == null) null else {
                MioCmrUSectionMukoviszidoseScreening(
                    sectionMukoviszidoseScreening.title ?: "",
                    sectionMukoviszidoseScreening.code?.codings?.firstOrNull(),
                    sectionMukoviszidoseScreening.emptyReason,
                    sectionMukoviszidoseScreening.entries.filterIsInstance<MioProcedure>()
                )
            }

            val sectionObservation = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "425044008") }
            // Passes observations, then diagnostic reports, then extCmrInstruction. Any note on
            // this subgroup is not read.
            val observation = if (sectionObservation == null) null else {
                MioCmrUSectionObservations(
                    sectionObservation.title ?: "",
                    sectionObservation.code?.codings?.firstOrNull(),
                    sectionObservation.emptyReason,
                    sectionObservation.entries.filterIsInstance<MioObservation>(),
                    sectionObservation.entries.filterIsInstance<MioDiagnosticReport>(),
                    sectionObservation.extCmrInstruction
                )
            }

            val sectionPercentileCurve = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "129822005") }
            // Only diagnostic reports are kept; every other entry class in this subgroup is
            // dropped.
            val percentileCurve = if (sectionPercentileCurve == null) null else {
                MioCmrUSectionPercentileCurve(
                    sectionPercentileCurve.title ?: "",
                    sectionPercentileCurve.code?.codings?.firstOrNull(),
                    sectionPercentileCurve.emptyReason,
                    sectionPercentileCurve.entries.filterIsInstance<MioDiagnosticReport>()
                )
            }

            val sectionOthers = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "129125009:363589002=386359008") }
            val others = if (sectionOthers == null) null else {
                // This constructor takes the medication statements before the empty reason, the
                // reverse of its sibling sections. Swapping these two arguments here would break
                // compilation or bind values to the wrong fields.
                MioCmrUSectionOthers(
                    sectionOthers.title ?: "",
                    sectionOthers.code?.codings?.firstOrNull(),
                    sectionOthers.entries.filterIsInstance<MioMedicationStatement>(),
                    sectionOthers.emptyReason
                )
            }

            val sectionDevelopmentAssessment = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "406207000") }
            val developmentAssessment = if (sectionDevelopmentAssessment == null) null else {
                // Uses the same observation, instruction and note layout as the anamnese sections.
                MioCmrUSectionDevelopmentAssessment(
                    sectionDevelopmentAssessment.title ?: "",
                    sectionDevelopmentAssessment.code?.codings?.firstOrNull(),
                    sectionDevelopmentAssessment.emptyReason,
                    sectionDevelopmentAssessment.entries.filterIsInstance<MioObservation>(),
                    sectionDevelopmentAssessment.extCmrInstruction,
                    sectionDevelopmentAssessment.extCmrNote
                )
            }

            val sectionFollowUp = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "185353001") }
            val followUp = if (sectionFollowUp == null) null else {
                // The subgroup found here yields MioCmrUSectionObservationBoundaries built only
                // from MioAppointment entries.
                MioCmrUSectionObservationBoundaries(
                    sectionFollowUp.title ?: "",
                    sectionFollowUp.code?.codings?.firstOrNull(),
                    sectionFollowUp.emptyReason,
                    sectionFollowUp.entries.filterIsInstance<MioAppointment>()
                )
            }

            val sectionAdvice = rootSection.subGroups
                .find { it.code.isEqualTo("http://snomed.info/sct", null, "409066002") }
            val advice = if (sectionAdvice == null) null else {
                // The subgroup found here yields MioCmrUSectionConsulting built from MioProcedure
                // entries, plus instruction and note.
                MioCmrUSectionConsulting(
                    sectionAdvice.title ?: "",
                    sectionAdvice.code?.codings?.firstOrNull(),
                    sectionAdvice.emptyReason,
                    sectionAdvice.entries.filterIsInstance<MioProcedure>(),
                    sectionAdvice.extCmrInstruction,
                    sectionAdvice.extCmrNote
                )
            }

            // Reuses the public builder with the same root, so the hip section follows the same
            // code lookup and needs no profile of its own.
            val hipJointDysplasia = initCmrHipJointDysplasiaSection(rootSection)

            // type is non-null here because of the early return above. Every other argument may be
            // null when its subgroup is absent. Arguments are positional, so the order must follow
            // the MioCmrUSectionRoot constructor.
            return MioCmrUSectionRoot(
                type,
                pregnancyAnamnese,
                anamneseBirth,
                anamneseChild,
                anamneseSocial,
                pulseOxymetryScreening,
                extendedNewbornScreening,
                anamneseFamily,
                findings,
                skinTissueScreening,
                mukoviszidoseScreening,
                observation,
                percentileCurve,
                others,
                developmentAssessment,
                followUp,
                advice,
                hipJointDysplasia
            )
        }

        /**
         * Standalone cystic fibrosis composition. The profile is compared by name, not by
         * fullProfileUrl, and the builder reads only the first subgroup, whatever its code.
         */
        public fun initCmrScreeningCysticFibrosis(
            rootSection: MioSection,
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion
        ): MioCmrScreeningCysticFibrosis? {
            // With a null compositionProfile the left side is null, which differs from the
            // resolved profile's name, so the function returns null. Only an equal name lets it
            // continue.
            if (compositionProfile?.name != ProfilesCmr.Composition_Cystic_Fibrosis_Screening.getForVersion(bundleProfileVersion).name) return null
            // A root without subgroups yields null. When there are several subgroups, all but the
            // first are ignored.
            val sectionCysticFibrosisScreening = rootSection.subGroups.firstOrNull() ?: return null

            // The subgroup must hold at least one MioProcedure; first() throws
            // NoSuchElementException otherwise, and later procedures are ignored.
            val procedure = sectionCysticFibrosisScreening.entries.filterIsInstance<MioProcedure>().first()

            return MioCmrScreeningCysticFibrosis(
                sectionCysticFibrosisScreening.title ?: "",
                procedure
            )
        }

        /**
         * Follows the same steps as the cystic fibrosis builder, checked against the extended
         * newborn screening profile name, and also requires at least one procedure.
         */
        public fun initCmrScreeningExtendedNewborn(
            rootSection: MioSection,
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion
        ): MioCmrScreeningExtendedNewborn? {
            if (compositionProfile?.name != ProfilesCmr.Composition_Extended_Newborn_Screening.getForVersion(bundleProfileVersion).name) return null
            val sectionExtendedNewbornScreening = rootSection.subGroups.firstOrNull() ?: return null

            val procedure = sectionExtendedNewbornScreening.entries.filterIsInstance<MioProcedure>().first()

            return MioCmrScreeningExtendedNewborn(
                sectionExtendedNewbornScreening.title ?: "",
                procedure
            )

        }

        /**
         * Produces the same three lists as initCmrHipJointDysplasiaSection but reads the first
         * subgroup without any code check and takes no empty reason.
         */
        public fun initCmrScreeningHip(
            rootSection: MioSection,
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion
        ): MioCmrScreeningHip? {
            if (compositionProfile?.name != ProfilesCmr.Composition_Hip_Screening.getForVersion(bundleProfileVersion).name) return null
            val sectionHip = rootSection.subGroups.firstOrNull() ?: return null

            val diagnosticImpressions = sectionHip.entries.filterIsInstance<MioDiagnosticReport>()
            val accessories = sectionHip.entries.filterIsInstance<MioObservation>()
            val carePlans = sectionHip.entries.filterIsInstance<MioCarePlan>()

            // The constructor takes accessories before diagnosticImpressions, although they are
            // computed in the opposite order.
            return MioCmrScreeningHip(
                sectionHip.title ?: "",
                accessories, diagnosticImpressions, carePlans
            )
        }

        /**
         * Checks against the neonatal hearing profile name and keeps diagnostic reports and
         * service requests from the first subgroup. Empty lists are allowed, so this builder never
         * throws for missing entries.
         */
        public fun initCmrScreeningNeonatalHearing(
            rootSection: MioSection,
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion
        ): MioCmrScreeningNeonatalHearing? {
            if (compositionProfile?.name != ProfilesCmr.Composition_Neonatal_Hearscreening.getForVersion(bundleProfileVersion).name) return null
            val sectionExtendedNewbornScreening = rootSection.subGroups.firstOrNull() ?: return null

            val diagnosticImpressions = sectionExtendedNewbornScreening.entries.filterIsInstance<MioDiagnosticReport>()
            val orders = sectionExtendedNewbornScreening.entries.filterIsInstance<MioServiceRequest>()

            return MioCmrScreeningNeonatalHearing(
                sectionExtendedNewbornScreening.title ?: "",
                diagnosticImpressions, orders
            )
        }

        public fun initCmrScreeningPercentileCurve(
            rootSection: MioSection,
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion
        ): MioCmrScreeningPercentileCurve? {
            // Keeps only diagnostic reports of the first subgroup, plus its title defaulted to an
            // empty string.
            if (compositionProfile?.name != ProfilesCmr.Composition_Percentile_Curve.getForVersion(bundleProfileVersion).name) return null
            val sectionCysticFibrosisScreening = rootSection.subGroups.firstOrNull() ?: return null

            val diagnosticImpressions = sectionCysticFibrosisScreening.entries.filterIsInstance<MioDiagnosticReport>()

            return MioCmrScreeningPercentileCurve(
                sectionCysticFibrosisScreening.title ?: "",
                diagnosticImpressions
            )
        }

        public fun initCmrScreeningPulseOxymetry(
            rootSection: MioSection,
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion
        ): MioCmrScreeningPulseOxymetry? {
            // Reads the same two entry classes as the pulse oxymetry subsection of the U root, but
            // from the first subgroup and without code, empty reason or instruction.
            if (compositionProfile?.name != ProfilesCmr.Composition_Pulse_Oxymetry_Screening.getForVersion(bundleProfileVersion).name) return null
            val sectionCysticFibrosisScreening = rootSection.subGroups.firstOrNull() ?: return null

            val diagnosticImpressions = sectionCysticFibrosisScreening.entries.filterIsInstance<MioDiagnosticReport>()
            val orders = sectionCysticFibrosisScreening.entries.filterIsInstance<MioServiceRequest>()

            return MioCmrScreeningPulseOxymetry(
                sectionCysticFibrosisScreening.title ?: "",
                diagnosticImpressions, orders
            )
        }

        /**
         * Needs a matching parental notes profile and at least one subgroup. Only that subgroup's
         * MioObservation entries are kept; its title, code and empty reason are not read.
         */
        public fun initCmrSectionParentalNote(
            rootSection: MioSection,
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion
        ): MioCmrSectionParentalNote? {
            if (compositionProfile?.name != ProfilesCmr.Composition_Parental_Notes.getForVersion(bundleProfileVersion).name) return null
            val sectionParentalNote = rootSection.subGroups.firstOrNull() ?: return null

            val accessories = sectionParentalNote.entries.filterIsInstance<MioObservation>()

            return MioCmrSectionParentalNote(accessories)
        }

        /**
         * Reads no section at all. The result depends only on whether the profile name matches the
         * Pc composition for this version: a match gives an empty MioCmrSectionPc, and a null or
         * different profile gives null.
         */
        public fun initCmrSectionPc(
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion
        ): MioCmrSectionPc? {
            if (compositionProfile?.name != ProfilesCmr.Composition_Pc.getForVersion(bundleProfileVersion).name) return null

            return MioCmrSectionPc()
        }

    }

}
