/*
 * Stores an inpatient-treatment section as a title plus its organizations and encounters, all
 * read-only and serializable.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioEncounter
import com.teltalio.mio.parser.shared.model.resource.MioOrganization
import kotlinx.serialization.Serializable

/**
 * The generated serializer requires MioOrganization and MioEncounter to be serializable as well.
 */
@Serializable
class MioMrSectionInpatientTreatment(

    val title: String,

    val organizations: List<MioOrganization>,

    val encounters: List<MioEncounter>

) {
}
