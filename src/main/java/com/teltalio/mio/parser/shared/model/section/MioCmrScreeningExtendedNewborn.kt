/*
 * Serializable section model holding a non-null title and one MioProcedure, with no logic of its
 * own.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioProcedure
import kotlinx.serialization.Serializable

@Serializable
class MioCmrScreeningExtendedNewborn(
    val title: String,
    val procedure: MioProcedure
)
