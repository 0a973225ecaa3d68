/*
 * Builds typed vaccination-record section roots out of a generic parsed section tree. Each entry
 * point first compares the composition profile's name with the composition profile resolved for
 * the bundle version, and returns null on a mismatch. Subsections are then looked up among
 * rootSection.subGroups by their section coding, and the first match wins. Their entries are
 * narrowed by Kotlin type and then by the versioned record profile name. The addendum path
 * requires its record subsection and throws otherwise, while the prime path treats each of its
 * three subsections as optional and leaves a missing one null.
 */
package com.teltalio.mio.parser.shared.converter

import com.teltalio.mio.parser.shared.model.exception.MioValidationException
import com.teltalio.mio.parser.shared.model.resource.MioCondition
import com.teltalio.mio.parser.shared.model.resource.MioImmunization
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.resource.MioProvenance
import com.teltalio.mio.parser.shared.model.section.MioVrAddendumSectionRecordAddendum
import com.teltalio.mio.parser.shared.model.section.MioVrAddendumSectionRoot
import com.teltalio.mio.parser.shared.model.section.MioVrPrimeSectionCondition
import com.teltalio.mio.parser.shared.model.section.MioVrPrimeSectionObservation
import com.teltalio.mio.parser.shared.model.section.MioVrPrimeSectionProvenance
import com.teltalio.mio.parser.shared.model.section.MioVrPrimeSectionRecordPrime
import com.teltalio.mio.parser.shared.model.section.MioVrPrimeSectionRoot
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.model.structure.MioSection
import com.teltalio.mio.parser.shared.parser.isEqualTo
import com.teltalio.mio.parser.shared.profiles.ProfilesVr

class Sections2VrSectionsConverter {
    companion object {
        /**
         * Returns null when the composition is not the addendum profile. Otherwise it returns a
         * root that wraps exactly one record subsection, and its immunization list may still be
         * empty.
         */
        fun initVrRootSectionAddendum(
            rootSection: MioSection,
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion,
        ): MioVrAddendumSectionRoot? {
            val addendumProfile = ProfilesVr.COMPOSITION_ADDENDUM.getForVersion(bundleProfileVersion)
            // Profiles are compared by name only. A composition of any other profile, or a null
            // one whose ?.name yields null, ends here without an error unless the resolved name is
            // also null.
            if (compositionProfile?.name != addendumProfile.name) {
                return null
            }

            // The subsection is accepted when its code matches either of two system/code pairs,
            // with no version given. Only the first such subgroup is used and later ones are
            // ignored. When no subgroup matches, a MioValidationException with a single message is
            // thrown.
            val addendumSection = rootSection.subGroups.firstOrNull { concept ->
                concept.code.isEqualTo("http://snomed.info/sct", null, "713404003")
                        || concept.code.isEqualTo("http://terminology.hl7.org/CodeSystem/v3-ActCode", null, "IMMUNIZ")
            } ?: throw MioValidationException(listOf("Section addendum must exist in addendum composition."))

            val addendumRecordProfile =
                ProfilesVr.KBV_PR_MIO_Vaccination_Record_Addendum.getForVersion(bundleProfileVersion)
            // The !! throws a NullPointerException if the matched subsection has no code. Entries
            // that are not MioImmunization, or whose profile name differs from the versioned
            // addendum record profile, are dropped silently.
            val vrAddendumSectionRecordAddendum = MioVrAddendumSectionRecordAddendum(
                code = addendumSection.code!!,
                immunizations = addendumSection.entries
                    .filterIsInstance<MioImmunization>()
                    .filter { it.profile.name == addendumRecordProfile.name },
            )

            return MioVrAddendumSectionRoot(
                sectionRecordAddendum = vrAddendumSectionRecordAddendum,
            )
        }

        /**
         * Returns null when the composition is not the prime profile. Otherwise it always returns
         * a root whose three section fields are each null when their subsection is absent.
         */
        fun initVrRootSectionPrime(
            rootSection: MioSection,
            compositionProfile: MioProfile?,
            bundleProfileVersion: MioProfileVersion,
        ): MioVrPrimeSectionRoot? {
            val primeProfile = ProfilesVr.COMPOSITION_PRIME.getForVersion(bundleProfileVersion)
            if (compositionProfile?.name != primeProfile.name) {
                return null
            }
            // Uses the same two codings as the addendum record lookup. Here a missing match is
            // allowed and simply yields null.
            val recordSection = rootSection.subGroups.firstOrNull { concept ->
                concept.code.isEqualTo("http://snomed.info/sct", null, "713404003")
                        || concept.code.isEqualTo("http://terminology.hl7.org/CodeSystem/v3-ActCode", null, "IMMUNIZ")
            }

            // let keeps the result null without a record subsection. The record profile is
            // resolved only once a subsection has been found.
            val mioVrAddendumSectionRecordAddendum = recordSection?.let { section ->
                val primeRecordProfile =
                    ProfilesVr.KBV_PR_MIO_Vaccination_Record_Prime.getForVersion(bundleProfileVersion)
                MioVrPrimeSectionRecordPrime(
                    code = section.code!!,
                    immunizations = section.entries
                        .filterIsInstance<MioImmunization>()
                        .filter { it.profile.name == primeRecordProfile.name },
                )
            }

            // Observation subsection, matched by either of two codings. The SNOMED code string is
            // compared as given, including its ':' and '=' parts.
            val cobsSection = rootSection.subGroups.firstOrNull { concept ->
                concept.code.isEqualTo("http://snomed.info/sct", null, "243796009:363589002=121258006")
                        || concept.code.isEqualTo(
                    "http://terminology.hl7.org/CodeSystem/v3-ActCode",
                    null,
                    "COBSCAT",
                )
            }

            // Keeps only MioObservation entries whose profile name is the versioned
            // immunization-status profile.
            val mioVrAddendumSectionObservation = cobsSection?.let { section ->
                val cobsImmunizationStatusProfile =
                    ProfilesVr.KBV_PR_MIO_Vaccination_Observation_Immunization_Status.getForVersion(bundleProfileVersion)
                MioVrPrimeSectionObservation(
                    code = section.code!!,
                    observations = section.entries
                        .filterIsInstance<MioObservation>()
                        .filter { it.profile.name == cobsImmunizationStatusProfile.name },
                )
            }

            // The problem subsection is matched by a SNOMED or a LOINC coding.
            val problemSection = rootSection.subGroups.firstOrNull { concept ->
                concept.code.isEqualTo("http://snomed.info/sct", null, "161413004:363589002=35123003")
                        || concept.code.isEqualTo("http://loinc.org", null, "11348-0")
            }

            // This is a var filled inside the if rather than a let, because two profiles are
            // resolved for the one subsection.
            var mioVrPrimeSectionCondition: MioVrPrimeSectionCondition? = null
            if (problemSection != null) {
                val problemConditionProfile =
                    ProfilesVr.KBV_PR_MIO_Vaccination_Condition.getForVersion(bundleProfileVersion)
                val mioVrAdditionalConditionProfile =
                    ProfilesVr.KBV_PR_MIO_Vaccination_Provenance.getForVersion(bundleProfileVersion)

                // Provenances are read only from the first nested subgroup of the problem
                // subsection, and any further subgroups are ignored. Without one, the provenance
                // list is empty, but sectionProvenance itself is still created.
                val provenanceSection = problemSection.subGroups.firstOrNull()

                mioVrPrimeSectionCondition = MioVrPrimeSectionCondition(
                    code = problemSection.code!!,
                    conditions = problemSection.entries
                        .filterIsInstance<MioCondition>()
                        .filter { it.profile.name == problemConditionProfile.name },
                    sectionProvenance = MioVrPrimeSectionProvenance(
                        provenances = provenanceSection
                            ?.entries
                            ?.filterIsInstance<MioProvenance>()
                            ?.filter { it.profile.name == mioVrAdditionalConditionProfile.name }
                            ?: emptyList(),
                    ),
                )
            }

            // The root is non-null from here on, even when all three subsections are missing.
            return MioVrPrimeSectionRoot(
                sectionRecordPrime = mioVrAddendumSectionRecordAddendum,
                sectionObservation = mioVrAddendumSectionObservation,
                sectionCondition = mioVrPrimeSectionCondition,
            )
        }
    }
}
