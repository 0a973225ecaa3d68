/*
 * Holds one parsed MIO_ZAEB bundle: its profile, document id, a profile catalogue derived from the
 * profile version, and a root section that initCompositionSections builds from the inherited
 * recordList through the ZAEB section converter.
 */
package com.teltalio.mio.parser.shared.model.bundle

import com.teltalio.common.logging.shared.Log
import com.teltalio.mio.parser.shared.converter.Sections2ZaebSectionsConverter
import com.teltalio.mio.parser.shared.model.MioType
import com.teltalio.mio.parser.shared.model.section.MioZaebSectionRoot
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.profiles.IMioProfiles
import com.teltalio.mio.parser.shared.profiles.ProfilesZaeb

import kotlinx.serialization.Serializable

@Serializable
class MioBundleZaeb(
    // Профиль текущего экземпляра МиО
    override val bundleProfile: MioProfile,
    // Уникальный идентификатор документа
    override val uniqueDocumentId: String?,
) : BaseMioBundle() {
    // Тип МиО, фиксированное значение
    override val mioType: MioType = MioType.MIO_ZAEB

    /**
     * Stays null until initCompositionSections runs with a non-null recordList.
     */
    var sectionRoot: MioZaebSectionRoot? = null

    override val profileList: IMioProfiles get() {
        // Builds a new ProfilesZaeb on every read, keyed by the bundle profile's version.
        return ProfilesZaeb(bundleProfile.version)
    }

    /**
     * Преобразование списка записей в корневую секцию
     */
    override fun initCompositionSections() {
        // If recordList is null, only a warning is logged and sectionRoot keeps its previous
        // value.
        recordList?.let { records ->
            sectionRoot =
                Sections2ZaebSectionsConverter.convertToZaebRootSection(records, bundleProfile.version)
        } ?: Log.w("recordList of bundle is null")
    }
}
