/*
 * Holds a parsed medication whose manufacturer is kept only as a reference until resolveReferences
 * looks it up by URN in a map of parsed resources. After that call, manufacturer is the matching
 * organization, or null when there is no reference; a missing or wrongly typed entry throws
 * MioParsingException.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.clinical.MedicationStatus
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.general.MioIdentifier
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.simpletype.MioRatio
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable

@Serializable
class MioMedication(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    val identifier: List<MioIdentifier>,
    val code: MioCodable,
    val status: MioEnum<MedicationStatus>,
    val manufacturerReference: MioReference,
    val form: MioCodable,
    val amount: MioRatio?,
) : Mio() {
    /**
     * Null until resolveReferences has run.
     */
    var manufacturer: MioOrganization? = null

    override fun resolveReferences(mios: Map<String, Mio>) {
        // Resolve references
        manufacturer = manufacturerReference.reference?.run {
            val urn = this.toUrn()
            // Checking presence first separates an absent URN from an entry of the wrong type, so
            // each gets its own message.
            if (mios.containsKey(urn)) {
                // The safe cast yields null for any non-organization entry, which becomes an
                // exception.
                mios[urn] as? MioOrganization
                    ?: throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioOrganization::class.java}")
            } else {
                throw MioParsingException("Mio with URN '$urn', fullUrl '${this}', not found in resource entry list.")
            }
        }
        // Resolve references of children
        extension.forEach {
            // Extensions resolve against the same map.
            it.resolveReferences(mios)
        }
    }
}
