/*
 * Registers the ULB bundle and composition profiles, each with only a 1.0.0 URL given as the
 * positional argument, and reports that single composition version.
 */
package com.teltalio.mio.parser.shared.profiles

import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.VersionedMioProfile

class ProfilesUlb : IMioProfiles {
    companion object {
        val BUNDLE: VersionedMioProfile =
            VersionedMioProfile.fromUrls("https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ULB_Bundle|1.0.0")
        /**
         * This is private, so outside code sees it only as the v100 entry in profileCompositions.
         */
        private val composition: VersionedMioProfile =
            VersionedMioProfile.fromUrls("https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_ULB_Composition|1.0.0")
    }

    // The composition exists only in version 1.0.0.
    override val profileCompositions: List<MioProfile> = listOf(composition.v100)
}
