/*
 * Models a practitioner role as an author resource that holds a reference to a practitioner, a
 * reference to an organization, and a list of extensions. Both resolved fields stay null until
 * resolveReferences is called with every parsed resource keyed by URN. That call fills the two
 * fields and then passes the same map to each extension.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable

@Serializable
class MioPractitionerRole(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    val practitionerReference: MioReference,
    val organizationReference: MioReference
) : MioAuthor() {
    /**
     * Stays null if resolution has not run or the reference carries no reference string.
     */
    var practitioner: MioPractitioner? = null
    var organization: MioOrganization? = null

    // Looks up the referenced practitioner and organization by URN, then resolves the extensions.
    override fun resolveReferences(mios: Map<String, Mio>) {
        practitioner = practitionerReference.reference?.let { reference ->
            val urn = reference.toUrn()
            // A missing URN and a URN of the wrong type each throw MioParsingException. Either
            // error stops resolution, so organization and the extensions are then left unresolved.
            if (!mios.containsKey(urn)) {
                throw MioParsingException(
                    "Mio with URN '$urn', fullUrl '$reference', not found in resource entry list."
                )
            }
            if (mios[urn] !is MioPractitioner) {
                throw MioParsingException(
                    "Mio with URN '$urn' found in resource entry list, but is of type ${
                        mios[urn]!!::class.java
                    } instead of requested type ${MioPractitioner::class.java}"
                )
            }
            // The type check above guarantees that this cast succeeds.
            mios[urn] as MioPractitioner
        }
        organization = organizationReference.reference?.let { reference ->
            val urn = reference.toUrn()
            if (!mios.containsKey(urn)) {
                throw MioParsingException(
                    "Mio with URN '$urn', fullUrl '$reference', not found in resource entry list."
                )
            }
            if (mios[urn] !is MioOrganization) {
                throw MioParsingException(
                    "Mio with URN '$urn' found in resource entry list, but is of type ${
                        mios[urn]!!::class.java
                    } instead of requested type ${MioOrganization::class.java}"
                )
            }
            mios[urn] as MioOrganization
        }
        // This runs only after both references resolve, because an earlier throw skips it.
        for (extension in extension) {
            extension.resolveReferences(mios)
        }
    }
}
