/*
 * Holds a bundle of type MIO_CMR together with nine section objects that initCompositionSections
 * builds through Sections2CmrSectionsConverter. Each section field starts null and is set by one
 * converter call that receives the record list, the composition profile and the bundle profile's
 * version. The Pc section is built from the profile and version alone. The same bundle version
 * also chooses the profile set returned by profileList, so section parsing and profile lookup
 * follow one version.
 */
package com.teltalio.mio.parser.shared.model.bundle

import com.teltalio.common.logging.shared.Log
import com.teltalio.mio.parser.shared.converter.Sections2CmrSectionsConverter
import com.teltalio.mio.parser.shared.model.MioType
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningCysticFibrosis
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningExtendedNewborn
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningHip
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningNeonatalHearing
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningPercentileCurve
import com.teltalio.mio.parser.shared.model.section.MioCmrScreeningPulseOxymetry
import com.teltalio.mio.parser.shared.model.section.MioCmrSectionParentalNote
import com.teltalio.mio.parser.shared.model.section.MioCmrSectionPc
import com.teltalio.mio.parser.shared.model.section.MioCmrUSectionRoot
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.profiles.IMioProfiles
import com.teltalio.mio.parser.shared.profiles.ProfilesCmr
import kotlinx.serialization.Serializable

/**
 * The constructor takes only the bundle profile and an optional document id; the section fields
 * are mutable and stay null until initCompositionSections assigns them.
 */
@Serializable
class MioBundleCmr(
    override val bundleProfile: MioProfile,
    override val uniqueDocumentId: String?
) : BaseMioBundle() {

    /**
     * Fixed for this class, independent of the profile or version passed in.
     */
    override val mioType: MioType = MioType.MIO_CMR

    // Sections
    var sectionU: MioCmrUSectionRoot? = null
    var sectionNeonatalHearScreening: MioCmrScreeningNeonatalHearing? = null
    var sectionHipScreening: MioCmrScreeningHip? = null
    var sectionPulseOxymetryScreening: MioCmrScreeningPulseOxymetry? = null
    var sectionCysticFibrosisScreening: MioCmrScreeningCysticFibrosis? = null
    var sectionExtendedNewbornScreening: MioCmrScreeningExtendedNewborn? = null
    var sectionPercentileCurveScreening: MioCmrScreeningPercentileCurve? = null
    var sectionParentalNote: MioCmrSectionParentalNote? = null
    var sectionPc: MioCmrSectionPc? = null


    /**
     * A new ProfilesCmr is created on every read from bundleProfile.version, so repeated reads
     * give equal-version but separate instances.
     */
    override val profileList: IMioProfiles
        get() = ProfilesCmr(bundleProfile.version)

    /**
     * Assigns the section fields in declaration order; each call's result replaces the earlier
     * value, so calling it again re-parses from the current recordList.
     */
    override fun initCompositionSections() {
        // Without a record list it returns after a warning and leaves every section, sectionPc
        // included, at its earlier value, which is null on a fresh instance.
        if (recordList == null) {
            Log.w("recordList of bundle is null")
            return
        }

        // The !! here and in the calls below relies on the null check above.
        sectionU = Sections2CmrSectionsConverter.initCmrRootSectionU(
            rootSection = recordList!!,
            compositionProfile = compositionProfile,
            bundleProfileVersion = bundleProfile.version
        )

        sectionNeonatalHearScreening = Sections2CmrSectionsConverter.initCmrScreeningNeonatalHearing(
            rootSection = recordList!!,
            compositionProfile = compositionProfile,
            bundleProfileVersion = bundleProfile.version
        )

        sectionHipScreening = Sections2CmrSectionsConverter.initCmrScreeningHip(
            rootSection = recordList!!,
            compositionProfile = compositionProfile,
            bundleProfileVersion = bundleProfile.version
        )

        sectionPulseOxymetryScreening = Sections2CmrSectionsConverter.initCmrScreeningPulseOxymetry(
            rootSection = recordList!!,
            compositionProfile = compositionProfile,
            bundleProfileVersion = bundleProfile.version
        )

        sectionCysticFibrosisScreening = Sections2CmrSectionsConverter.initCmrScreeningCysticFibrosis(
            rootSection = recordList!!,
            compositionProfile = compositionProfile,
            bundleProfileVersion = bundleProfile.version
        )

        sectionExtendedNewbornScreening = Sections2CmrSectionsConverter.initCmrScreeningExtendedNewborn(
            rootSection = recordList!!,
            compositionProfile = compositionProfile,
            bundleProfileVersion = bundleProfile.version
        )

        sectionPercentileCurveScreening = Sections2CmrSectionsConverter.initCmrScreeningPercentileCurve(
            rootSection = recordList!!,
            compositionProfile = compositionProfile,
            bundleProfileVersion = bundleProfile.version
        )

        sectionParentalNote = Sections2CmrSectionsConverter.initCmrSectionParentalNote(
            rootSection = recordList!!,
            compositionProfile = compositionProfile,
            bundleProfileVersion = bundleProfile.version
        )

        // Unlike the other calls this one gets no rootSection, so its result depends only on the
        // composition profile and the bundle version, not on the record list's content.
        sectionPc = Sections2CmrSectionsConverter.initCmrSectionPc(
            compositionProfile = compositionProfile,
            bundleProfileVersion = bundleProfile.version
        )
    }
}
