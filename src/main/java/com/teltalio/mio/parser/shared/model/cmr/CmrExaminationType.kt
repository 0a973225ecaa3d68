package com.teltalio.mio.parser.shared.model.cmr

import kotlinx.serialization.Serializable

/**
 * The U examinations of the German child examination booklet (Kinderuntersuchungsheft). Each one
 * carries the SNOMED CT code of a well child visit at the examination's age, its English display
 * and the German name shown in the booklet. Serialized by constant name.
 */
@Serializable
enum class CmrExaminationType(
    val snomedCode: String,
    val display: String,
    val displayGerman: String,
) {
    /**
     * Declaration order follows the child's age, so ordinal and compareTo sort the examinations
     * chronologically.
     */
    U1("410621008", "Well child visit, newborn 0-7 days", "U1 Neugeborenen-Erstuntersuchung"),
    U2("410622001", "Well child visit, newborn 8-28 days", "U2 Neugeborenen-Basisuntersuchung (3. bis 10. Lebenstag)"),
    U3("410623006", "Well child visit, 2 months", "U3 Untersuchung in der 4. bis 5. Lebenswoche"),
    U4("410624000", "Well child visit, 4 months", "U4 Untersuchung im 3. bis 4. Lebensmonat"),
    U5("410625004", "Well child visit, 6 months", "U5 Untersuchung im 6. bis 7. Lebensmonat"),
    U6("410627007", "Well child visit, 12 months", "U6 Untersuchung im 10. bis 12. Lebensmonat"),
    U7("410630000", "Well child visit, 2 years", "U7 Untersuchung im 21. bis 24. Lebensmonat"),
    /**
     * Serialized by constant name, so renaming a constant, including the lower-case "a" in U7a,
     * changes the stored form.
     */
    U7a("410631001", "Well child visit, 3 years", "U7a Untersuchung im 34. bis 36. Lebensmonat"),
    U8("410632008", "Well child visit, 4 years", "U8 Untersuchung im 46. bis 48. Lebensmonat"),
    U9("410633003", "Well child visit, 5 years", "U9 Untersuchung im 60. bis 64. Lebensmonat"),
}
