/*
 * Holds a titled section's procedures as plain, serializable data.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioProcedure
import kotlinx.serialization.Serializable

/**
 * Serialized from its two read-only constructor properties.
 */
@Serializable
class MioMrSectionAntiDProphylaxe(
    val title: String,
    val procedures: List<MioProcedure>,
)
