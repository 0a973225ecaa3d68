/*
 * Holds a serializable MR bundle and turns its records into a section tree.
 * initCompositionSections fills sectionRoot only when recordList is present and the composition
 * profile name matches the one expected for the bundle's version.
 */
package com.teltalio.mio.parser.shared.model.bundle

import com.teltalio.common.logging.shared.Log
import com.teltalio.mio.parser.shared.converter.Sections2MrSectionsConverter
import com.teltalio.mio.parser.shared.model.MioType
import com.teltalio.mio.parser.shared.model.section.MioMrSectionRoot
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.profiles.IMioProfiles
import com.teltalio.mio.parser.shared.profiles.ProfilesMr
import kotlinx.serialization.Serializable

@Serializable
class MioBundleMr(
    override val bundleProfile: MioProfile,
    override val uniqueDocumentId: String?
) : BaseMioBundle() {

    override val mioType: MioType = MioType.MIO_MR

    /**
     * Stays null until initCompositionSections gets past both checks.
     */
    var sectionRoot: MioMrSectionRoot? = null

    override val profileList: IMioProfiles
        get() = ProfilesMr(bundleProfile.version)

    override fun initCompositionSections() {

        // check records
        val localRecordList = recordList ?: run {
            Log.w("recordList of bundle is null")
            return
        }

        // check composition profile
        val correctCompositionProfile = ProfilesMr.COMPOSITION.getForVersion(bundleProfile.version)
        if (compositionProfile?.name != correctCompositionProfile.name)
            // A mismatched profile returns without logging and leaves sectionRoot as it was.
            return

        sectionRoot =
            Sections2MrSectionsConverter.convertToMrRootSection(localRecordList)
    }

}
