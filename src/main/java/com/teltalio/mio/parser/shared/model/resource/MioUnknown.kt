/*
 * A Mio resource that carries only an id, a profile and its extensions, and can be serialized with
 * kotlinx.serialization.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import kotlinx.serialization.Serializable

@Serializable
class MioUnknown (
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
) : Mio() {
    /**
     * Passes the same lookup map to each extension, so an empty extension list resolves nothing.
     */
    override fun resolveReferences(mios: Map<String, Mio>) {
        extension.forEach { it.resolveReferences(mios) }
    }
}
