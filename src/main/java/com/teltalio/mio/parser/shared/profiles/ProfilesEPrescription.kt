/*
 * Registers the e-prescription bundle and composition profiles with URLs for versions 1.1.0 and
 * 1.0.2, both passed by name. Unlike ProfilesCmr, it takes no version argument and reports the
 * composition in both versions at once.
 */
package com.teltalio.mio.parser.shared.profiles

import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.VersionedMioProfile

class ProfilesEPrescription : IMioProfiles {
    companion object {
        val BUNDLE: VersionedMioProfile = VersionedMioProfile.fromUrls(
            v1_1_0 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_ERP_Bundle|1.1.0",
            v1_0_2 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_ERP_Bundle|1.0.2",
        )
        /**
         * This is private, so outside code can reach the composition only through
         * profileCompositions.
         */
        private val composition: VersionedMioProfile = VersionedMioProfile.fromUrls(
            v1_1_0 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_ERP_Composition|1.1.0",
            v1_0_2 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_ERP_Composition|1.0.2",
        )
    }

    // The composition in both registered versions.
    override val profileCompositions: List<MioProfile> = listOf(composition.v110, composition.v102)
}
