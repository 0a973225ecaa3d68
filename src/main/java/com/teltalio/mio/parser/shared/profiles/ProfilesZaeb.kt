/*
 * Declares the ZAEB profiles as URL pairs for the two versions and offers the single composition
 * profile for a chosen version through IMioProfiles. Shared companion constants come from
 * VersionedMioProfile.fromUrls, and getForVersion resolves the composition pair against the
 * constructor's MioProfileVersion.
 */
package com.teltalio.mio.parser.shared.profiles

import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.model.structure.VersionedMioProfile

class ProfilesZaeb(profileBundle: MioProfileVersion) : IMioProfiles {

    companion object {

        val BUNDLE = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Bundle|1.00.000",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Bundle|1.1.0",
        )

        val composition = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Composition|1.00.000",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Composition|1.1.0",
        )

        /**
         * In this constant and the next, the profile name itself changes between the versions, not
         * just the suffix. The two URLs of such a pair are not the same name with a different
         * version.
         */
        val ProfileZaebGaplessDocumentation = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Gapless_Documentation|1.00.000",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Observation_Gapless_Documentation|1.1.0",
        )

        val ProfileZaebObservation = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Observation|1.00.000",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Observation_Dental_Check_Up|1.1.0",
        )

        val ProfileZaebPatient = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Patient|1.00.000",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Patient|1.1.0",
        )

        val ProfileZaebOrganization = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Organization|1.00.000",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ZAEB_Organization|1.1.0",
        )

    }

    /**
     * Only the composition profile is listed, so the list has one entry whatever version is passed
     * in.
     */
    override val profileCompositions = listOf<MioProfile>(
        composition.getForVersion(profileBundle))

}
