/*
 * Sealed, serializable base type for resources that carry an optional id, a profile and
 * extensions.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import kotlinx.serialization.Serializable

@Serializable
sealed class Mio {
	abstract val id: String?
	abstract val profile: MioProfile
	abstract val extension: List<MioExtension>

	/**
	 * Each subclass resolves its references against the supplied map.
	 */
	abstract fun resolveReferences(mios: Map<String, Mio>)
}
