/*
 * Registers the KBV StructureDefinition URLs for the CMR, PC and PN bundles and their resources as
 * VersionedMioProfile constants. Each constant has a 1.0.0 URL as the positional argument and a
 * 1.0.1 URL passed by name. An instance takes one MioProfileVersion and resolves each of 18
 * composition profiles to that version. It then exposes them through
 * IMioProfiles.profileCompositions. The companion also maps a profile version to a fixed SNOMED CT
 * version URL, and throws for 1.1.0 and for any version it does not list.
 */
package com.teltalio.mio.parser.shared.profiles

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.model.structure.VersionedMioProfile

/**
 * The constructor argument is used only to build the composition list below. It is not kept as a
 * property, so the chosen version cannot be read back from an instance.
 */
class ProfilesCmr(profileBundle: MioProfileVersion) : IMioProfiles {
    companion object {
        /**
         * This is declared before BUNDLES because companion properties initialise from top to
         * bottom. If it moved below BUNDLES, the list would capture a not-yet-assigned reference,
         * which is null at runtime, instead of this profile.
         */
        val Bundle_Pc: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PC_Bundle|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PC_Bundle|1.0.1"
        )
        val Bundle_Pn: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Bundle|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Bundle|1.0.1"
        )

        /**
         * This lists the three bundle profiles. The CMR bundle has no named constant of its own,
         * so it is reachable only through this list, while the PC and PN bundles are also public
         * on their own.
         */
        val BUNDLES: List<VersionedMioProfile> = listOf(
            VersionedMioProfile.fromUrls(
                "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Bundle|1.0.0",
                v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Bundle|1.0.1"
            ),
            Bundle_Pc,
            Bundle_Pn
        )

        val Composition_Parental_Notes: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Composition_Parental_Notes|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Composition_Parental_Notes|1.0.1"
        )
        /**
         * Patient, Encounter, Observation and Practitioner are not added to profileCompositions.
         * Unlike the Composition profiles, they exist here only as public constants.
         */
        val Patient_Parental_Notes: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Patient|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Patient|1.0.1"
        )
        val Encounter_Parental_Notes: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Encounter|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Encounter|1.0.1"
        )
        val Observation_Parental_Notes: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Observation_Parental_Notes|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Observation_Parental_Notes|1.0.1"
        )
        val Practitioner: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Practitioner|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Practitioner|1.0.1"
        )
        /**
         * This composition's URL carries the PC prefix, yet it is resolved into
         * profileCompositions together with the CMR compositions, as the last entry.
         */
        val Composition_Pc: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PC_Composition_Examination_Participation|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PC_Composition_Examination_Participation|1.0.1"
        )
        val Composition_Pulse_Oxymetry_Screening: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Pulse_Oxymetry_Screening|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Pulse_Oxymetry_Screening|1.0.1"
        )
        val Composition_Percentile_Curve: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Percentile_Curve|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Percentile_Curve|1.0.1"
        )
        /**
         * U1 to U9 each have their own composition profile, with U7a placed between U7 and U8. All
         * ten appear in profileCompositions in this same order.
         */
        val COMPOSITION_U1: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U1|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U1|1.0.1"
        )
        val COMPOSITION_U2: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U2|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U2|1.0.1"
        )
        val COMPOSITION_U3: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U3|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U3|1.0.1"
        )
        val COMPOSITION_U4: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U4|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U4|1.0.1"
        )
        val COMPOSITION_U5: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U5|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U5|1.0.1"
        )
        val COMPOSITION_U6: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U6|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U6|1.0.1"
        )
        val COMPOSITION_U7: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U7|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U7|1.0.1"
        )
        val COMPOSITION_U7a: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U7a|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U7a|1.0.1"
        )
        val COMPOSITION_U8: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U8|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U8|1.0.1"
        )
        val COMPOSITION_U9: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U9|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_U9|1.0.1"
        )

        /**
         * These four screening compositions are also resolved into profileCompositions, directly
         * after U9 and in the order declared here.
         */
        val Composition_Neonatal_Hearscreening: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Neonatal_Hearscreening|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Neonatal_Hearscreening|1.0.1"
        )
        val Composition_Hip_Screening: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Hip_Screening|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Hip_Screening|1.0.1"
        )
        val Composition_Extended_Newborn_Screening: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Extended_Newborn_Screening|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Extended_Newborn_Screening|1.0.1"
        )
        val Composition_Cystic_Fibrosis_Screening: VersionedMioProfile = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Cystic_Fibrosis_Screening|1.0.0",
            v1_0_1 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_CMR_Composition_Cystic_Fibrosis_Screening|1.0.1"
        )

        /**
         * The SNOMED version is set manually based on the mio version.
         */
        @Throws(MioParsingException::class)
        fun getSnomedCtVersion(version: MioProfileVersion): String {
            // The branches are checked in order, and the first version match returns its fixed URL
            // string. For example, a version equal to 1.0.1 fails the first check and returns the
            // URL ending in 20210131.
            return when {
                version.isEqualTo(1, 0, 0) -> "http://snomed.info/sct/900000000000207008/version/20200731"
                version.isEqualTo(1, 0, 1) -> "http://snomed.info/sct/900000000000207008/version/20210131"
                // For 1.1.0 this throws NotImplementedError, which is a Kotlin Error rather than a
                // MioParsingException. A caller that catches only MioParsingException or Exception
                // will not catch it. Every other unlisted version falls to the else branch.
                version.isEqualTo(1, 1, 0) -> throw NotImplementedError("U-Heft 1.1.0 does not exist yet.")
                else -> throw MioParsingException("Unknown SNOMED version for profile version $version of mio CMR.")
            }
        }
    }

    /**
     * This is built once when the instance is constructed. Each of the 18 entries is narrowed with
     * getForVersion to the single MioProfile for profileBundle, so the list holds one version per
     * composition. Bundles and the non-composition resources are not part of it.
     */
    private val profiles = listOf(
        Composition_Pulse_Oxymetry_Screening.getForVersion(profileBundle),
        Composition_Percentile_Curve.getForVersion(profileBundle),
        COMPOSITION_U1.getForVersion(profileBundle),
        COMPOSITION_U2.getForVersion(profileBundle),
        COMPOSITION_U3.getForVersion(profileBundle),
        COMPOSITION_U4.getForVersion(profileBundle),
        COMPOSITION_U5.getForVersion(profileBundle),
        COMPOSITION_U6.getForVersion(profileBundle),
        COMPOSITION_U7.getForVersion(profileBundle),
        COMPOSITION_U7a.getForVersion(profileBundle),
        COMPOSITION_U8.getForVersion(profileBundle),
        COMPOSITION_U9.getForVersion(profileBundle),
        Composition_Neonatal_Hearscreening.getForVersion(profileBundle),
        Composition_Hip_Screening.getForVersion(profileBundle),
        Composition_Extended_Newborn_Screening.getForVersion(profileBundle),
        Composition_Cystic_Fibrosis_Screening.getForVersion(profileBundle),
        Composition_Parental_Notes.getForVersion(profileBundle),
        Composition_Pc.getForVersion(profileBundle),
    )

    /**
     * This is a custom getter that returns the same list object on every read. It never
     * recomputes, so an instance is fixed to the version it was built with.
     */
    override val profileCompositions: List<MioProfile> get() {
        return profiles
    }
}
