package com.teltalio.mio.parser.shared.model.resource

import kotlinx.serialization.Serializable

/**
 * Base of the backbone components inside a mio resource; each links its own references.
 */
@Serializable
sealed class MioComponent {
    /**
     * Takes all loaded resources keyed by id; implementations link their references using this
     * map.
     */
    abstract fun resolveReferences(mios: Map<String, Mio>)
}
