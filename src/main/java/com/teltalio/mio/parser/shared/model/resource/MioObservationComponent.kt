/*
 * Stores one observation component's optional code and multi-type value, and derives a container
 * view of that value once, at construction. Reference resolution does nothing here.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioMultiTypeContainer
import com.teltalio.mio.parser.shared.parser.asMultiTypeContainer

import kotlinx.serialization.Serializable

@Serializable
class MioObservationComponent(
    val code: MioCodable?,
    val value: MioMultiType?,
): MioComponent() {
    /**
     * Derived once during construction from the immutable value.
     */
    val valueMulti: MioMultiTypeContainer? = value.asMultiTypeContainer()

    /**
     * Not processed!
     */
    override fun resolveReferences(mios: Map<String, Mio>) { /* do nothing */ }
}
