/*
 * Holds a vaccination-type bundle that can be serialized. Its profile list and both section roots
 * derive from the bundle profile's version, and the roots are filled only when
 * initCompositionSections runs on a set recordList; until then they stay null.
 */
package com.teltalio.mio.parser.shared.model.bundle

import com.teltalio.common.logging.shared.Log
import com.teltalio.mio.parser.shared.converter.Sections2VrSectionsConverter
import com.teltalio.mio.parser.shared.model.MioType
import com.teltalio.mio.parser.shared.model.section.MioVrAddendumSectionRoot
import com.teltalio.mio.parser.shared.model.section.MioVrPrimeSectionRoot
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.profiles.IMioProfiles
import com.teltalio.mio.parser.shared.profiles.ProfilesVr

import kotlinx.serialization.Serializable

@Serializable
class MioBundleVr(
    override val bundleProfile: MioProfile,
    override val uniqueDocumentId: String?
) : BaseMioBundle() {

    override val mioType: MioType = MioType.MIO_VACCINATION
    var sectionRootPrime: MioVrPrimeSectionRoot? = null
    var sectionRootAddendum: MioVrAddendumSectionRoot? = null

    /**
     * Builds a new ProfilesVr on every read, so it follows the current bundleProfile version.
     */
    override val profileList: IMioProfiles get() {
        return ProfilesVr(bundleProfile.version)
    }

    override fun initCompositionSections() {
        // A null recordList logs a warning and returns, leaving both roots unchanged.
        if(this.recordList == null){
            Log.w("recordList of bundle is null")
            return
        }
        // Both conversions get the same records, composition profile and version.
        this.sectionRootAddendum = Sections2VrSectionsConverter.initVrRootSectionAddendum(
            this.recordList!!,
            this.compositionProfile,
            this.bundleProfile.version
        )
        this.sectionRootPrime = Sections2VrSectionsConverter.initVrRootSectionPrime(
            this.recordList!!,
            this.compositionProfile,
            this.bundleProfile.version
        )
    }

}
