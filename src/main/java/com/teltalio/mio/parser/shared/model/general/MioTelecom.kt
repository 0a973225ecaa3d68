/*
 * Serializable holder for one contact point: its system and use, each wrapped in MioEnum, plus an
 * optional raw value string.
 */
package com.teltalio.mio.parser.shared.model.general

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPointSystem
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPointUse

import kotlinx.serialization.Serializable

@Serializable
class MioTelecom(
    val system: MioEnum<ContactPointSystem>,
    val use: MioEnum<ContactPointUse>,
    val value: String?,
)
