/*
 * Immutable serializable model of one section holding a title, an optional code and empty reason,
 * and its procedures.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioProcedure
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds the serializer from these constructor properties, so each property
 * type needs its own serializer.
 */
@Serializable
class MioCmrUSectionMukoviszidoseScreening(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val procedures: List<MioProcedure>
)
