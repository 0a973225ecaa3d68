/*
 * Turns a generic section tree into the typed MioMr section objects. In that tree each MioSection
 * carries a title, an optional code, a flat list of entries and nested subGroups. Each level is
 * found by an exact title match among its parent's direct subGroups. Each typed section gets its
 * group's entries split by resource type with filterIsInstance, so entries of a type the target
 * does not hold are dropped. convertToMrRootSection walks the tree from the root and hands the
 * same root to specialResults and stampInformation. No state is kept between calls, so the
 * functions can be called in any order and any number of times.
 */
package com.teltalio.mio.parser.shared.converter

import com.teltalio.mio.parser.shared.model.resource.MioAppointment
import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioEncounter
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.resource.MioOrganization
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import com.teltalio.mio.parser.shared.model.resource.MioPractitioner
import com.teltalio.mio.parser.shared.model.resource.MioProcedure
import com.teltalio.mio.parser.shared.model.section.MioMrSectionAnamnese
import com.teltalio.mio.parser.shared.model.section.MioMrSectionAntiDProphylaxe
import com.teltalio.mio.parser.shared.model.section.MioMrSectionAppointmentDetermination
import com.teltalio.mio.parser.shared.model.section.MioMrSectionAppointments
import com.teltalio.mio.parser.shared.model.section.MioMrSectionAppointmentsNextAppointments
import com.teltalio.mio.parser.shared.model.section.MioMrSectionConsulting
import com.teltalio.mio.parser.shared.model.section.MioMrSectionInpatientTreatment
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservations
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsCardiotokography
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikrise
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikriseBirth
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikriseBirthChild
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikriseBirthChildApgar
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikriseChildbed
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikriseChildbedChild
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikriseChildbedMother
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikrisePregnancy
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikriseSecondObservation
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikriseSecondObservationChild
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsEpikriseSecondObservationMother
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsGravidogram
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsLaboratory
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsLaboratoryMasked
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsLaboratoryStandard
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsUltrasound
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsUltrasoundAdditional
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsUltrasoundScreening1
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsUltrasoundScreening2
import com.teltalio.mio.parser.shared.model.section.MioMrSectionObservationsUltrasoundScreening3
import com.teltalio.mio.parser.shared.model.section.MioMrSectionRoot
import com.teltalio.mio.parser.shared.model.section.MioMrSectionSpecialResults
import com.teltalio.mio.parser.shared.model.section.MioMrSectionSpecialResultsDiabetes
import com.teltalio.mio.parser.shared.model.section.MioMrSectionStampInformation
import com.teltalio.mio.parser.shared.model.structure.MioSection

/**
 * Has no instance state, and all conversion lives in the companion object, so callers reach it as
 * Sections2MrSectionsConverter.convertToMrRootSection(...) without creating an instance. The shown
 * code only reads from the section passed in. Each call builds new typed section objects whose
 * content depends on that input alone.
 */
class Sections2MrSectionsConverter {

    /**
     * Lookup rules shared by every function here. firstOrNull picks the first subgroup whose title
     * equals the literal exactly, with case, spaces and punctuation all counting. A second
     * subgroup with the same title under the same parent is ignored. A parent with no matching
     * subgroup yields null for that typed section, not an empty one. Example: root subGroups
     * titled ["Termine", "Termine", "Untersuchungen"] give a sectionAppointments built from the
     * first "Termine" only, and a sectionObservations from "Untersuchungen". Entry splits keep
     * input order: entries [Observation A, Procedure P, Observation B] in a group that holds
     * observations only become [A, B], and P is lost.
     */
    companion object {

        /**
         * Searches only the direct subGroups of the section it is given. convertToMrRootSection
         * passes the root, so a "Besondere Befunde" group nested below another subgroup is not
         * found and the result is null. Only MioObservation entries of the matched group are kept.
         * The nested diabetes section is null when no "Gestationsdiabetes" subgroup exists. When
         * it exists, that section receives the subgroup's code object unchanged, unlike the birth
         * and child sections in convertToMrRootSection, which keep only the first coding.
         */
        fun specialResults(section: MioSection): MioMrSectionSpecialResults? = section.subGroups.firstOrNull {
            // The title is compared with ==, so a different case, an extra space or a changed
            // spelling in the incoming title makes the whole special-results section null. Because
            // a match needs this exact title, the title stored in the result is this literal.
            it.title == "Besondere Befunde"
        }?.let { specialResults ->
            MioMrSectionSpecialResults(
                title = specialResults.title ?: "",
                observations = specialResults.entries.filterIsInstance<MioObservation>(),
                sectionResultsDiabetes = specialResults.subGroups.firstOrNull { it.title == "Gestationsdiabetes" }?.let { diabetes ->
                    MioMrSectionSpecialResultsDiabetes(
                        title = diabetes.title ?: "",
                        code = diabetes.code,
                        observations = diabetes.entries.filterIsInstance<MioObservation>()
                    )
                }
            )
        }

        /**
         * Uses the same one-level lookup as specialResults and is likewise called with the root
         * section by convertToMrRootSection. The matched group's entries are split into two lists,
         * organizations and practitioners, each in the order the entries appear. Entries of any
         * other resource type are not carried over. A matching group with no organization or
         * practitioner entries gives empty lists, while a missing group gives null for the whole
         * stamp section.
         */
        fun stampInformation(section: MioSection): MioMrSectionStampInformation? = section.subGroups.firstOrNull {
            // The literal must equal the incoming title character for character, including each
            // slash and the spaces around it. A heading written even slightly differently leaves
            // sectionStampInformation null with no error, so this string and the source heading
            // have to change together.
            it.title == "Stempelinformationen des Arztes/der Klinik/der mitbetreuenden Hebamme"
        }?.let { stampInformation ->
            MioMrSectionStampInformation(
                title = stampInformation.title ?: "",
                organizations = stampInformation.entries.filterIsInstance<MioOrganization>(),
                practitioners = stampInformation.entries.filterIsInstance<MioPractitioner>()
            )
        }

        // Maps the titled subgroups of the root section onto the typed record sections; missing subgroups stay null.
        fun convertToMrRootSection(rootSection: MioSection): MioMrSectionRoot? = MioMrSectionRoot(
            sectionAnamnese = rootSection.subGroups.firstOrNull { it.title == "Anamnese und allgemeine Befunde" }?.let { anamnese ->
                MioMrSectionAnamnese(
                    title = anamnese.title ?: "",
                    observations = anamnese.entries.filterIsInstance<MioObservation>(),
                    clinicalImpressions = anamnese.entries.filterIsInstance<MioClinicalImpression>()
                )
            },
            sectionAntiDProphylaxe = rootSection.subGroups.firstOrNull { it.title == "Anti-D-Prophylaxe" }?.let { prophylaxe ->
                MioMrSectionAntiDProphylaxe(
                    title = prophylaxe.title ?: "",
                    procedures = prophylaxe.entries.filterIsInstance<MioProcedure>()
                )
            },
            sectionAppointmentDetermination = rootSection.subGroups.firstOrNull { it.title == "Terminbestimmung" }?.let { determination ->
                MioMrSectionAppointmentDetermination(
                    title = determination.title ?: "",
                    observations = determination.entries.filterIsInstance<MioObservation>()
                )
            },
            sectionAppointments = rootSection.subGroups.firstOrNull { it.title == "Termine" }?.let { appointments ->
                MioMrSectionAppointments(
                    title = appointments.title ?: "",
                    encounters = appointments.entries.filterIsInstance<MioEncounter>(),
                    sectionNextAppointments = appointments.subGroups.firstOrNull { it.title == "Nächster Untersuchungstermin" }
                        ?.let { nextAppointments ->
                            MioMrSectionAppointmentsNextAppointments(
                                title = nextAppointments.title ?: "",
                                code = nextAppointments.code,
                                appointments = nextAppointments.entries.filterIsInstance<MioAppointment>()
                            )
                        }
                )
            },
            sectionConsulting = rootSection.subGroups.firstOrNull { it.title == "Beratung der Schwangeren" }?.let { consulting ->
                MioMrSectionConsulting(
                    title = consulting.title ?: "",
                    procedures = consulting.entries.filterIsInstance<MioProcedure>(),
                    observations = consulting.entries.filterIsInstance<MioObservation>()
                )
            },
            sectionInpatientTreatment = rootSection.subGroups.firstOrNull { it.title == "Stationäre Behandlung" }?.let { treatment ->
                MioMrSectionInpatientTreatment(
                    title = treatment.title ?: "",
                    organizations = treatment.entries.filterIsInstance<MioOrganization>(),
                    encounters = treatment.entries.filterIsInstance<MioEncounter>()
                )
            },
            sectionObservations = rootSection.subGroups.firstOrNull { it.title == "Untersuchungen" }?.let { observations ->
                MioMrSectionObservations(
                    title = observations.title ?: "",
                    sectionLaboratory = observations.subGroups?.firstOrNull { it.title == "Laboruntersuchungen und Rötelnschutz" }
                        ?.let { laboratory ->
                            MioMrSectionObservationsLaboratory(
                                title = laboratory.title ?: "",
                                observations = laboratory.entries.filterIsInstance<MioObservation>(),
                                sectionLaboratoryMask = laboratory.subGroups?.firstOrNull {
                                    // The masked and standard laboratory groups are told apart
                                    // only by exact title equality. "Laboruntersuchung" does not
                                    // match "Laboruntersuchung, Ergebnis maskiert" even though it
                                    // is a prefix, so both can sit under the same parent and each
                                    // fills its own field. Observations placed directly in the
                                    // "Laboruntersuchungen und Rötelnschutz" group go to the
                                    // laboratory section itself, not to either child. Both
                                    // children pass on their code object as is.
                                    it.title == "Laboruntersuchung, Ergebnis maskiert"
                                }?.let { labMasked ->
                                    MioMrSectionObservationsLaboratoryMasked(
                                        title = labMasked.title ?: "",
                                        code = labMasked.code,
                                        observations = labMasked.entries.filterIsInstance<MioObservation>()
                                    )
                                },
                                sectionLaboratoryStandard = laboratory.subGroups?.firstOrNull { it.title == "Laboruntersuchung" }
                                    ?.let { labStandard ->
                                        MioMrSectionObservationsLaboratoryStandard(
                                            title = labStandard.title ?: "",
                                            code = labStandard.code,
                                            observations = labStandard.entries.filterIsInstance<MioObservation>()
                                        )
                                    }
                            )
                        },
                    sectionGravidogram = observations.subGroups?.firstOrNull { it.title == "Gravidogramm" }?.let { gravidogram ->
                        MioMrSectionObservationsGravidogram(
                            title = gravidogram.title ?: "",
                            observations = gravidogram.entries.filterIsInstance<MioObservation>(),
                            clinicalImpressions = gravidogram.entries.filterIsInstance<MioClinicalImpression>()
                        )
                    },
                    sectionUltrasound = observations.subGroups?.firstOrNull { it.title == "Ultraschall" }?.let { ultrasound ->
                        MioMrSectionObservationsUltrasound(
                            title = ultrasound.title ?: "",
                            observations = ultrasound.entries.filterIsInstance<MioObservation>(),
                            sectionScreening1 = ultrasound.subGroups?.firstOrNull { it.title == "I. Screening" }?.let { section ->
                                MioMrSectionObservationsUltrasoundScreening1(
                                    title = section.title ?: "",
                                    observations = section.entries.filterIsInstance<MioObservation>(),
                                    diagnosticReports = section.entries.filterIsInstance<MioDiagnosticReport>()
                                )
                            },
                            sectionScreening2 = ultrasound.subGroups?.firstOrNull { it.title == "II. Screening" }?.let { screening ->
                                MioMrSectionObservationsUltrasoundScreening2(
                                    title = screening.title ?: "",
                                    observations = screening.entries.filterIsInstance<MioObservation>(),
                                    diagnosticReports = screening.entries.filterIsInstance<MioDiagnosticReport>()
                                )
                            },
                            sectionScreening3 = ultrasound.subGroups?.firstOrNull { it.title == "III. Screening" }?.let { screening ->
                                MioMrSectionObservationsUltrasoundScreening3(
                                    title = screening.title ?: "",
                                    observations = screening.entries.filterIsInstance<MioObservation>(),
                                    diagnosticReports = screening.entries.filterIsInstance<MioDiagnosticReport>()
                                )
                            },
                            sectionAdditional = ultrasound.subGroups?.firstOrNull { it.title == "Weitere Ultraschall-Untersuchungen" }
                                ?.let { additional ->
                                    MioMrSectionObservationsUltrasoundAdditional(
                                        title = additional.title ?: "",
                                        code = additional.code,
                                        observations = additional.entries.filterIsInstance<MioObservation>()
                                    )
                                }
                        )
                    },
                    sectionCardiotokography = observations.subGroups?.firstOrNull { it.title == "Cardiotokographie" }
                        ?.let { cardiotokography ->
                            MioMrSectionObservationsCardiotokography(
                                title = cardiotokography.title ?: "",
                                observations = cardiotokography.entries.filterIsInstance<MioObservation>()
                            )
                        },
                    sectionEpikrise = observations.subGroups?.firstOrNull { it.title == "Abschluss-Untersuchung/Epikrise" }
                        ?.let { epikrise ->
                            MioMrSectionObservationsEpikrise(
                                title = epikrise.title ?: "",
                                sectionPregnancy = epikrise.subGroups?.firstOrNull { it.title == "Schwangerschaft" }?.let { pregnancy ->
                                    MioMrSectionObservationsEpikrisePregnancy(
                                        title = pregnancy.title ?: "",
                                        observations = pregnancy.entries.filterIsInstance<MioObservation>(),
                                        clinicalImpressions = pregnancy.entries.filterIsInstance<MioClinicalImpression>()
                                    )
                                },
                                sectionBirth = epikrise.subGroups?.firstOrNull { it.title == "Geburt" }?.let { birthSection ->
                                    MioMrSectionObservationsEpikriseBirth(
                                        title = birthSection.title ?: "",
                                        code = birthSection.code?.codings?.firstOrNull(),
                                        observations = birthSection.entries.filterIsInstance<MioObservation>(),
                                        clinicalImpressions = birthSection.entries.filterIsInstance<MioClinicalImpression>(),
                                        sectionChild = birthSection.subGroups?.firstOrNull { it.title == "Angaben zum Kind" }
                                            ?.let { childSection ->
                                                MioMrSectionObservationsEpikriseBirthChild(
                                                    title = childSection.title ?: "",
                                                    observations = childSection.entries.filterIsInstance<MioObservation>(),
                                                    clinicalImpressions = childSection.entries.filterIsInstance<MioClinicalImpression>(),
                                                    patients = childSection.entries.filterIsInstance<MioPatient>(),
                                                    sectionApgarScore = childSection.subGroups?.firstOrNull { it.title == "Apgar-Score" }
                                                        ?.let { apgarSection ->
                                                            MioMrSectionObservationsEpikriseBirthChildApgar(
                                                                title = apgarSection.title ?: "",
                                                                code = apgarSection.code?.codings?.firstOrNull(),
                                                                observations = apgarSection.entries.filterIsInstance<MioObservation>()
                                                            )
                                                        }
                                                )
                                            }
                                    )
                                },
                                sectionChildbed = epikrise.subGroups?.firstOrNull { it.title == "Erste Untersuchung nach Entbindung (Wochenbett)" }
                                    ?.let { childbed ->
                                        MioMrSectionObservationsEpikriseChildbed(
                                            title = childbed.title ?: "",
                                            clinicalImpressions = childbed.entries.filterIsInstance<MioClinicalImpression>(),
                                            sectionChild = childbed.subGroups?.firstOrNull { it.title == "Angaben zum Kind" }?.let {
                                                // The title "Angaben zum Kind" appears under
                                                // "Geburt", under the first postnatal examination
                                                // and under "Zweite Untersuchung nach Entbindung".
                                                // Each lookup searches only its own parent's
                                                // subGroups, so the same title becomes a different
                                                // typed section depending on where it sits. Here
                                                // code keeps only the first coding: codings [c1, c2]
                                                // give c1, while a missing code or an empty codings
                                                // list gives null. MioPatient entries go to
                                                // patientChilds. The parent childbed section keeps
                                                // only clinical impressions, so observations placed
                                                // directly under it, rather than in the child or
                                                // mother subgroup, are not carried over.
                                                MioMrSectionObservationsEpikriseChildbedChild(
                                                    title = it.title ?: "",
                                                    code = it.code?.codings?.firstOrNull(),
                                                    observations = it.entries.filterIsInstance<MioObservation>(),
                                                    patientChilds = it.entries.filterIsInstance<MioPatient>(),
                                                    clinicalImpressions = it.entries.filterIsInstance<MioClinicalImpression>()
                                                )
                                            },
                                            sectionMother = childbed.subGroups?.firstOrNull { it.title == "Angaben zur Mutter" }
                                                ?.let {
                                                    // This mother section has no code field. It keeps
                                                    // observations and clinical impressions, and drops
                                                    // any patient entries. The mother section of the
                                                    // second postnatal examination keeps observations
                                                    // only, so clinical impressions placed there are
                                                    // dropped. Missing child or mother subgroups leave
                                                    // their fields null while the enclosing childbed or
                                                    // second-examination section is still built from its
                                                    // own entries. After the observations branch, the
                                                    // root is finished by handing rootSection to
                                                    // specialResults and stampInformation, whose lookups
                                                    // follow the same exact-title, first-match rules.
                                                    MioMrSectionObservationsEpikriseChildbedMother(
                                                        title = it.title ?: "",
                                                        observations = it.entries.filterIsInstance<MioObservation>(),
                                                        clinicalImpressions = it.entries.filterIsInstance<MioClinicalImpression>()
                                                    )
                                                }
                                        )
                                    },
                                sectionSecondObservation = epikrise.subGroups?.firstOrNull { it.title == "Zweite Untersuchung nach Entbindung" }
                                    ?.let { observation ->
                                        MioMrSectionObservationsEpikriseSecondObservation(
                                            title = observation.title ?: "",
                                            clinicalImpressions = observation.entries.filterIsInstance<MioClinicalImpression>(),
                                            sectionChild = observation.subGroups?.firstOrNull { it.title == "Angaben zum Kind" }
                                                ?.let { observationChild ->
                                                    MioMrSectionObservationsEpikriseSecondObservationChild(
                                                        title = observationChild.title ?: "",
                                                        code = observationChild.code?.codings?.firstOrNull(),
                                                        observations = observationChild.entries.filterIsInstance<MioObservation>(),
                                                        patientChilds = observationChild.entries.filterIsInstance<MioPatient>()
                                                    )
                                                },
                                            sectionMother = observation.subGroups?.firstOrNull { it.title == "Angaben zur Mutter" }
                                                ?.let { motherSection ->
                                                    MioMrSectionObservationsEpikriseSecondObservationMother(
                                                        title = motherSection.title ?: "",
                                                        observations = motherSection.entries.filterIsInstance<MioObservation>()
                                                    )
                                                }
                                        )
                                    }
                            )
                        }
                )
            },
            sectionSpecialResults = specialResults(rootSection),
            sectionStampInformation = stampInformation(rootSection)
        )
    }
}
