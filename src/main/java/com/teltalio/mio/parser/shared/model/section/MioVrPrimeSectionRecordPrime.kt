package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.resource.MioImmunization
import kotlinx.serialization.Serializable

/**
 * Section containing records of prime's immunization administrations.
 *
 * @property code The section code.
 * @property immunizations The records as [MioImmunization]s.
 */
@Serializable
class MioVrPrimeSectionRecordPrime(
    val code: MioCodable,
    val immunizations: List<MioImmunization>
)
