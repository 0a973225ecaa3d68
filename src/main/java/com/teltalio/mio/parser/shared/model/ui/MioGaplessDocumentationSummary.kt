/*
 * Builds a serializable summary of a patient's gapless dental documentation from a list of ZAEB
 * bundles. init takes the documentation section and patient from the newest dated bundle. It then
 * merges the documented year parts of all bundles and walks back from the current year to the
 * earliest date reached without a gap. The whole years between that date and now set both
 * validYears and the bonus percentage.
 */
package com.teltalio.mio.parser.shared.model.ui

import com.teltalio.mio.parser.shared.converter.Sections2ZaebSectionsConverter
import com.teltalio.mio.parser.shared.model.bundle.MioBundleZaeb
import com.teltalio.mio.parser.shared.model.multitype.MioStringType
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import com.teltalio.mio.parser.shared.model.simpletype.MioNarrative
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.yearsUntil
import kotlinx.serialization.Serializable

@Serializable
class MioGaplessDocumentationSummary(
    val bonusInPercent: Int,
    val validYears: Int?,
    @Serializable(with = MioDateTimeSerializer::class)
    val sinceDate: LocalDateTime?,
    val text: MioNarrative?,
    val disclaimerText: String?,
    val codeText: String?,
    val patient: MioPatient?,
) {
    companion object {
        private const val CORONA_YEAR = 2020

        fun init(zaebBundles: List<MioBundleZaeb>): MioGaplessDocumentationSummary {
            // Bundles without a date are skipped; if none remain, birthDate is null and validFrom
            // falls back to now.
            val mioBundleZaeb: MioBundleZaeb? = zaebBundles
                .filter { it.date != null }
                .maxByOrNull { it.date!! }

            val gaplessDocumentation =
                mioBundleZaeb?.sectionRoot?.gaplessDocumentation

            val patient = mioBundleZaeb?.patient
            val birthDate = patient?.birthDate

            val now = Clock.System.now().toLocalDateTime(TimeZone.UTC)
            // If no year qualifies, validFrom stays now, giving 0 valid years and 60 percent.
            val firstValidDate = now

            // Entries from every bundle are merged, and distinct drops identical entries repeated
            // across bundles.
            val gaplessDocumentationYears =
                zaebBundles
                    .flatMap {
                        Sections2ZaebSectionsConverter
                            .getGaplessDocumentationYears(it)
                    }
                    .distinct()

             // Walk back year by year as long as the documentation has no gap
             val validFrom = if (birthDate != null) {
                 var result = firstValidDate
                 // At most eleven years are checked, from the current year back to ten years
                 // earlier.
                 for (year in now.year downTo now.year - 10) {
                     val gaplessDocumentationYear =
                         gaplessDocumentationYears.filter { it.year == year }
                     // A patient counts as adult for a year once 18 years old by 31 December of
                     // that year, and then one entry is enough. Example: someone born 2005-03-01
                     // is adult for 2023, since yearsUntil 2023-12-31 is 18.
                     if (birthDate.yearsUntil(LocalDate(year, 12, 31)) >= 18) {
                         if (gaplessDocumentationYear.isNotEmpty()) {
                             // result takes the date of the first matching entry, and continue
                             // moves one year further back.
                             result = gaplessDocumentationYear.first().date
                             continue
                         }
                         // Corona year and current year special rule
                         if (year == CORONA_YEAR || year == now.year) {
                             // A missing adult entry in 2020 or in the running year is passed over
                             // without ending the walk, but result does not move.
                             continue
                         }
                     } else {
                         // Under 18, a year counts in full only with both half-year parts, and its
                         // Q1Q2 date becomes the new start.
                         if (gaplessDocumentationYear.any { it.part == MioZaebDentalObservationYearPart.Q1Q2 }
                             && gaplessDocumentationYear.any { it.part == MioZaebDentalObservationYearPart.Q3Q4 }) {
                             result = gaplessDocumentationYear.first { it.part == MioZaebDentalObservationYearPart.Q1Q2 }.date
                             continue
                         }
                         // Corona Year special rule
                         if (year == CORONA_YEAR) {
                             continue
                         }

                         if (gaplessDocumentationYear.any { it.part == MioZaebDentalObservationYearPart.Q3Q4 }) {
                             // If only the second half is documented, the year counts from its
                             // Q3Q4 date, but the walk then breaks.
                             result = gaplessDocumentationYear.first { it.part == MioZaebDentalObservationYearPart.Q3Q4 }.date
                         } else if (year == now.year) {
                             // Current year special rule
                             if (now.monthNumber <= 6) {
                                 // In the first six months of the current year, a missing entry
                                 // does not end the walk.
                                 continue
                             }

                             // Later in the current year, a Q1Q2 entry alone is enough.
                             if (gaplessDocumentationYear.any { it.part == MioZaebDentalObservationYearPart.Q1Q2 }) {
                                 result = gaplessDocumentationYear.first { it.part == MioZaebDentalObservationYearPart.Q1Q2 }.date
                                 continue
                             }
                         }
                     }
                     // Any year not accepted above is a gap and ends the walk.
                     break
                 }
                 result
            } else {
                now
            }

            // The documentation's own subject is preferred over the bundle's patient.
            return MioGaplessDocumentationSummary(
                bonusInPercent = validFrom.date
                    .yearsUntil(now.date)
                    .let {
                        when {
                            // Example: validFrom 2014-05-01 and now 2025-06-01 give 11 years and
                            // 75 percent, 7 years give 70, and fewer than 5 give 60.
                            it >= 10 -> 75
                            it >= 5 -> 70
                            else -> 60
                        }
                    },
                validYears = validFrom.date
                    .yearsUntil(now.date),
                sinceDate = validFrom,
                text = gaplessDocumentation?.text,
                disclaimerText = (gaplessDocumentation?.extension
                    ?.find {
                        it.url == "https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_ZAEB_Disclaimer"
                    }
                    ?.value as MioStringType?)
                    ?.value,
                codeText = gaplessDocumentation?.code?.text,
                patient = gaplessDocumentation?.subject ?: patient,
            )
        }
    }
}
