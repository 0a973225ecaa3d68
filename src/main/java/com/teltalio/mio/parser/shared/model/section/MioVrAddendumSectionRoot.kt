package com.teltalio.mio.parser.shared.model.section

import kotlinx.serialization.Serializable

/**
 * The MIO Vaccination Report Addendum Section
 */
@Serializable
class MioVrAddendumSectionRoot(
    val sectionRecordAddendum: MioVrAddendumSectionRecordAddendum
)
