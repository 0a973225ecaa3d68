/*
 * Holds a practitioner qualification whose issuing organization is given as a reference and filled
 * in by resolveReferences. The reference URL is turned into a URN and looked up in the map of
 * parsed entries, which must already hold every entry, and the match has to be a MioOrganization.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.simpletype.MioPeriod
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable

@Serializable
class MioPractitionerQualificationComponent(
    val code: MioCodable,
    val period: MioPeriod?,
    val issuerReference: MioReference
) : MioComponent() {

    /**
     * Null until resolveReferences runs, and stays null when the reference has no value.
     */
    var issuer: MioOrganization? = null

    override fun resolveReferences(mios: Map<String, Mio>) {
        issuer = if (issuerReference.reference != null) {
            val fullUrl = issuerReference.reference!!
            val expectedClass = MioOrganization::class.java
            val urn = fullUrl.toUrn()
            when {
                !mios.containsKey(urn) -> throw MioParsingException(
                    "Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list."
                )
                // An entry of another Mio type throws instead of being cast.
                mios[urn] !is MioOrganization -> throw MioParsingException(
                    "Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]?.javaClass} instead of requested type $expectedClass"
                )
                else -> mios[urn] as MioOrganization
            }
        } else {
            null
        }
    }
}
