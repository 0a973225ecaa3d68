/*
 * Turns the root section of a dental (Zaeb) bundle into a section root holding two optional
 * observations. From a bundle built that way, it then derives a list of year and half-year
 * entries. convertToZaebRootSection picks, from the first subgroup only, the first entry matching
 * each of two versioned profile names. getGaplessDocumentationYears reads those two observations
 * back through bundle.sectionRoot, together with the bundle date and the patient's birth date. It
 * walks every calendar year from the gapless-documentation start up to the bundle year, then
 * appends one entry for the dental checkup date.
 */
package com.teltalio.mio.parser.shared.converter

import com.teltalio.mio.parser.shared.model.bundle.MioBundleZaeb
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.section.MioZaebSectionRoot
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.model.structure.MioSection
import com.teltalio.mio.parser.shared.model.ui.MioZaebDentalObservationYear
import com.teltalio.mio.parser.shared.model.ui.MioZaebDentalObservationYearPart
import com.teltalio.mio.parser.shared.profiles.ProfilesZaeb

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.yearsUntil

class Sections2ZaebSectionsConverter {
    companion object {
        fun convertToZaebRootSection(rootSection: MioSection, bundleVersion: MioProfileVersion): MioZaebSectionRoot {
            // subGroups[0] throws IndexOutOfBoundsException when the root has no subgroups.
            // Entries in any later subgroup are never searched.
            val entries = rootSection.subGroups[0].entries
            val zaebObservationProfile = ProfilesZaeb.ProfileZaebObservation.getForVersion(bundleVersion)
            // The first entry with the matching profile name is cast to MioObservation. If that
            // entry is of another type the cast throws ClassCastException, and if none match the
            // result is null.
            val dentalCheckup = entries
                .firstOrNull {
                    it.profile.name == zaebObservationProfile.name
                } as MioObservation?

            val zaebGaplessDocumentationProfile = ProfilesZaeb.ProfileZaebGaplessDocumentation.getForVersion(bundleVersion)
            val gaplessDocumentation = entries
                .firstOrNull {
                    it.profile.name == zaebGaplessDocumentationProfile.name
                } as MioObservation?

            return MioZaebSectionRoot(
                dentalCheckup = dentalCheckup,
                gaplessDocumentation = gaplessDocumentation,
            )
        }

        /**
         * The result is ordered by year ascending, with Q1Q2 before Q3Q4 inside a year, followed
         * by the checkup entry. Nothing is deduplicated, so the checkup can repeat a year and part
         * already listed.
         */
        fun getGaplessDocumentationYears(
            mioZaebBundle: MioBundleZaeb,
        ): List<MioZaebDentalObservationYear> {
            // Without a bundle date there is nothing to bound the range, so the result is empty
            // even when a checkup exists.
            val date = mioZaebBundle.date ?: return emptyList()
            // A null anywhere along this chain skips the yearly loop, leaving at most the checkup
            // entry.
            val gaplessDocumentationStartDate = mioZaebBundle.sectionRoot
                ?.gaplessDocumentation
                ?.valueMulti
                ?.mioDateTimeType
                ?.value

            val dentalCheck = mioZaebBundle.sectionRoot
                ?.dentalCheckup

            val dentalCheckDate = dentalCheck
                ?.effectiveMulti
                ?.mioDateTimeType
                ?.value

            val result = mutableListOf<MioZaebDentalObservationYear>()
            if (gaplessDocumentationStartDate != null) {
                // The range is inclusive, and it is empty when the start year lies after the
                // bundle year. For example, a start in 2019-03 with a bundle in 2021 visits 2019,
                // 2020 and 2021. A missing birth date returns an empty list from inside the loop,
                // which also discards the checkup entry.
                for (currentYear in gaplessDocumentationStartDate.year..date.year) {
                    // Age of the patient at the end of the current year
                    val age = mioZaebBundle.patient?.birthDate?.yearsUntil(LocalDate(currentYear, 12, 31))
                        ?: return emptyList()
                    // Example: a birth date of 2000-05-10 gives 18 years up to 2018-12-31, so 2018
                    // already counts as adult. Adults get a single Q1Q2 entry per year, dated
                    // January 1 at 01:01:01, or at the start date itself in the start year.
                    if (age >= 18) {
                        result += MioZaebDentalObservationYear(
                            year = currentYear,
                            part = MioZaebDentalObservationYearPart.Q1Q2,
                            date = LocalDateTime(currentYear, 1, 1, 1, 1, 1).let {
                                if (currentYear == gaplessDocumentationStartDate.year) {
                                    gaplessDocumentationStartDate
                                } else {
                                    it
                                }
                            },
                        )
                    } else {
                        // In the start year, a start in months 7 to 12 suppresses the first-half
                        // entry. Both branches carry the start date, so a start in January to June
                        // dates the first half with it.
                        var firstGapIsNecessary = true
                        val firstGap = LocalDateTime(currentYear, 1, 1, 1, 1, 1).let {
                            if (currentYear == gaplessDocumentationStartDate.year) {
                                if (gaplessDocumentationStartDate.monthNumber > 6) {
                                    firstGapIsNecessary = false
                                    gaplessDocumentationStartDate
                                } else {
                                    firstGapIsNecessary = true
                                    gaplessDocumentationStartDate
                                }
                            } else {
                                it
                            }
                        }

                        var secondGapIsNecessary = true

                        // Example: a start of 2020-09-15 gives no Q1Q2 entry for 2020 and a Q3Q4
                        // entry dated 2020-09-15. Every other year uses July 1 at 01:01:01.
                        val secondGap = LocalDateTime(currentYear, 7, 1, 1, 1, 1).let {
                            if (currentYear == gaplessDocumentationStartDate.year) {
                                if (gaplessDocumentationStartDate.monthNumber > 6) {
                                    gaplessDocumentationStartDate
                                } else {
                                    // Just use it
                                    it
                                }
                            } else {
                                it
                            }
                        }

                        // In the bundle year, a bundle date up to June drops the second half-year
                        // entry, which still lies in the future, and leaves only the first half.
                        if (currentYear == date.year && date.monthNumber <= 6) {
                            secondGapIsNecessary = false
                        }

                        // For a minor, a year thus yields zero, one or two entries. Zero happens
                        // only when the start and bundle years coincide, with a start after June
                        // and a bundle date up to June.
                        if (firstGapIsNecessary) {
                            result += MioZaebDentalObservationYear(
                                year = currentYear,
                                part = MioZaebDentalObservationYearPart.Q1Q2,
                                date = firstGap,
                            )
                        }
                        if (secondGapIsNecessary) {
                            result += MioZaebDentalObservationYear(
                                year = currentYear,
                                part = MioZaebDentalObservationYearPart.Q3Q4,
                                date = secondGap,
                            )
                        }
                    }
                }
            }
            // Months 7 to 12 map to Q3Q4, so a checkup on 2021-06-30 gives Q1Q2. The entry is
            // added whatever its year, even outside the walked range.
            if (dentalCheckDate != null) {
                result += MioZaebDentalObservationYear(
                    year = dentalCheckDate.year,
                    part = if (dentalCheckDate.monthNumber > 6) {
                        MioZaebDentalObservationYearPart.Q3Q4
                    } else {
                        MioZaebDentalObservationYearPart.Q1Q2
                    },
                    date = dentalCheckDate,
                )
            }
            return result
        }
    }
}
