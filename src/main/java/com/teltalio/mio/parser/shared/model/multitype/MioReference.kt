/*
 * Holds a serializable reference to another resource, with its display text, identifier, explicit
 * null flag and extensions.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.general.MioIdentifier
import kotlinx.serialization.Serializable

@Serializable
class MioReference(
    val reference: String?,
    val display: String?,
    val isNull: Boolean,
    override val mioExtension: List<MioExtension>,
    val mioIdentifier: MioIdentifier?
) : MioMultiType() {
    /**
     * Copied from reference once, when the object is built, so it is null whenever reference is
     * null.
     */
    override val valueAsString: String? = reference
}
