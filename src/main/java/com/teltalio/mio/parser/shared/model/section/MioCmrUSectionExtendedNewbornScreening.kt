/*
 * Holds one section as a kotlinx-serializable value: a required title, nullable coding and empty
 * reason, and a list of procedures that may be empty.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioProcedure
import kotlinx.serialization.Serializable

@Serializable
class MioCmrUSectionExtendedNewbornScreening(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,
    val procedures: List<MioProcedure>,
)
