/*
 * Holds one section in the same shape as the observation section, but with a required list of
 * procedures instead.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioProcedure
import kotlinx.serialization.Serializable

/**
 * The generated serializer covers every constructor property listed here.
 */
@Serializable
class MioCmrUSectionConsulting(
    val title: String,
    val code: MioCoding?,
    val emptyReason: MioCodable?,

    val procedures: List<MioProcedure>,

    val instruction: String?,

    val note: String?
)
