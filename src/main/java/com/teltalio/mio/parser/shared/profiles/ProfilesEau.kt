/*
 * Registers the EAU bundle and storno bundle profiles and their two matching compositions, each
 * set only for version 1.0.2 by named argument. The bundles are public as one list. The
 * compositions are private and reachable only through profileCompositions, with the regular
 * composition first and the storno composition second.
 */
package com.teltalio.mio.parser.shared.profiles

import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.VersionedMioProfile

class ProfilesEau : IMioProfiles {
    companion object {
        val BUNDLES: List<VersionedMioProfile> = listOf(
            VersionedMioProfile.fromUrls(v1_0_2 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_EAU_Bundle|1.0.2"),
            VersionedMioProfile.fromUrls(v1_0_2 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_EAU_Storno_Bundle|1.0.2"),
        )
        private val composition: VersionedMioProfile = VersionedMioProfile.fromUrls(
            v1_0_2 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_EAU_Composition|1.0.2"
        )
        /**
         * This is kept apart from composition so that the storno form is reported as its own
         * composition profile alongside the regular one.
         */
        private val compositionStorno: VersionedMioProfile = VersionedMioProfile.fromUrls(
            v1_0_2 = "https://fhir.kbv.de/StructureDefinition/KBV_PR_EAU_Storno_Composition|1.0.2"
        )
    }

    // Both compositions exist only in version 1.0.2.
    override val profileCompositions: List<MioProfile> = listOf(composition.v102, compositionStorno.v102)
}
