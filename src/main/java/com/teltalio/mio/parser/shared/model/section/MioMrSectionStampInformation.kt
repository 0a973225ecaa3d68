/*
 * Holds a titled stamp section with its organizations and practitioners as two separate lists,
 * serializable via kotlinx.serialization.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioOrganization
import com.teltalio.mio.parser.shared.model.resource.MioPractitioner
import kotlinx.serialization.Serializable

@Serializable
class MioMrSectionStampInformation(
    val title: String,
    val organizations: List<MioOrganization>,
    val practitioners: List<MioPractitioner>
)
