/*
 * Lists the vaccination profiles as pairs of profile URLs, one URL per supported version. It also
 * exposes the composition profiles for one chosen version through IMioProfiles. The companion
 * constants are built once by VersionedMioProfile.fromUrls and are shared by every instance. The
 * constructor takes only a MioProfileVersion, and getForVersion uses it to pick one MioProfile out
 * of each pair while profileCompositions is initialised.
 */
package com.teltalio.mio.parser.shared.profiles

import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.model.structure.VersionedMioProfile

/**
 * profileBundle is not kept as a property. It is read only by the profileCompositions initialiser,
 * so each instance's list is fixed when it is constructed.
 */
class ProfilesVr(profileBundle: MioProfileVersion) : IMioProfiles {

    companion object {

        /**
         * In every pair in this file the older URL (suffix 1.00.000 or 1.0.0) comes first and the
         * 1.1.0 URL second. Keep that order when adding a profile so that new pairs match the
         * existing ones.
         */
        val BUNDLE = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Bundle_Entry|1.00.000",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Bundle_Entry|1.1.0",
        )

        val COMPOSITION_PRIME = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Composition_Prime|1.00.000",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Composition_Prime|1.1.0",
        )

        val COMPOSITION_ADDENDUM = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Composition_Addendum|1.00.000",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Composition_Addendum|1.1.0",
        )

        /**
         * The resource profiles from here down are declared for use by name, but none of them goes
         * into profileCompositions. Only the two composition profiles above do. Their older suffix
         * is written 1.0.0, while the bundle and compositions use 1.00.000.
         */
        val KBV_PR_MIO_Vaccination_Record_Prime = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Record_Prime|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Record_Prime|1.1.0",
        )

        val KBV_PR_MIO_Vaccination_Observation_Immunization_Status = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Observation_Immunization_Status|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Observation_Immunization_Status|1.1.0",
        )

        val KBV_PR_MIO_Vaccination_Condition = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Condition|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Condition|1.1.0",
        )

        val KBV_PR_MIO_Vaccination_Provenance = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Provenance|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Provenance|1.1.0",
        )

        val KBV_PR_MIO_Vaccination_Record_Addendum = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Record_Addendum|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Record_Addendum|1.1.0",
        )

        val KBV_PR_MIO_Vaccination_Practitionerrole = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Practitionerrole|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Practitionerrole|1.1.0",
        )

        val KBV_PR_MIO_Vaccination_Organization = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Organization|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Organization|1.1.0",
        )

        val KBV_PR_MIO_Vaccination_Patient = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Patient|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Patient|1.1.0",
        )

        val KBV_PR_MIO_Vaccination_Practitioner = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Practitioner|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Practitioner|1.1.0",
        )

    }



    /**
     * Always holds two entries, prime first and addendum second, each resolved against the same
     * profileBundle. Both getForVersion calls run once, as part of construction.
     */
    override val profileCompositions = listOf<MioProfile>(
        COMPOSITION_PRIME.getForVersion(profileBundle),
        COMPOSITION_ADDENDUM.getForVersion(profileBundle))

}
