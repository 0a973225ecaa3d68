package com.teltalio.mio.parser.shared.model.general

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.resource.Mio
import com.teltalio.mio.parser.shared.model.resource.MioOrganization
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Identifier Mio.
 *
 * A identifier introduces a unique reference to a particular object in a given context.
 *
 * @property value The portion of the identifier typically relevant to the user and which
 * is unique within the context of the system.
 * @property valueSystem The namespace for the identifier value.
 * @property code A coded type for the identifier that can be used to determine which of
 * the set of identifiers may be appropriate for a given use.
 * @property codeSystem Identifies the code system that defines the valid domain and
 * relationships.
 * @property assignerReference An organization that issued/manages the identifier.
 * @property extension Additional content defined by implementations.
 * @property extAdditionalComment Additional comment taken from the matching extension.
 */
@Serializable
public class MioIdentifier(
    public val value: String?,
    public val valueSystem: String?,
    public val code: String?,
    public val codeSystem: String?,
    public val assignerReference: MioReference?,

    // extensions
    public val extension: List<MioExtension>,
    public val extAdditionalComment: String? = extension.getByUrl(
        url = "https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment"
    )?.valueMulti?.mioStringType?.value,
) {
    /**
     * Kept out of serialization; it is filled only by resolveReferences after all resource entries
     * are parsed, so it stays null until then.
     */
    @Transient
    public var assigner: MioOrganization? = null

    /**
     * Resolves [assigner] from [assignerReference] using the given resource entries.
     *
     * @throws MioParsingException if the referenced entry is missing or is not an organization
     */
    public fun resolveReferences(
        mios: Map<String, Mio>,
    ) {
        if (assignerReference != null && assignerReference.reference != null) {
            // Entries in the map are keyed by URN, so the reference is converted before lookup
            // rather than matched as written.
            val assignerURN = assignerReference.reference.toUrn()
            if (mios.containsKey(assignerURN)) {
                // A present entry of any other resource type is rejected instead of being left
                // unresolved, so callers never see a wrongly typed assigner.
                if (mios[assignerURN] is MioOrganization) {
                    assigner = mios[assignerURN] as MioOrganization
                } else {
                    throw MioParsingException(
                        "Mio with URN \'$assignerURN\' found in resource entry list, but is of type " +
                            "${mios[assignerURN]?.javaClass} instead of requested type ${MioOrganization::class.java}"
                    )
                }
            } else {
                // The message keeps both the URN and the original reference so a failed lookup can
                // be traced to the source text.
                throw MioParsingException("Mio with URN '$assignerURN', fullUrl '${assignerReference.reference}', not found in resource entry list.")
            }
        } else {
            // With no reference, a previously resolved assigner is cleared, so calling this again
            // always reflects the current reference.
            assigner = null
        }
    }
}
