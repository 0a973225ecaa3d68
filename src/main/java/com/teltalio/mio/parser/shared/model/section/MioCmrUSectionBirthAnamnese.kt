/*
 * Holds one titled section as read-only properties: an optional code, an optional empty reason,
 * eight optional subsections and optional instruction text, with only the title required to be
 * non-null.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import kotlinx.serialization.Serializable

/**
 * Every property type must itself be serializable. No parameter has a default, so by default
 * decoding expects every key, though the nullable ones accept null values.
 */
@Serializable
class MioCmrUSectionBirthAnamnese(
    val title: String,
    val code : MioCoding?,
    val emptyReason : MioCodable?,
    val sectionPrenatalFindings : MioCmrUSectionBirthAnamnesePrenatalFindings?,
    val sectionBaseExcess : MioCmrUSectionBirthAnamneseBaseExcess?,
    val sectionBirthDate : MioCmrUSectionBirthAnamneseBirthDate?,
    val sectionBirthMode : MioCmrUSectionBirthAnamneseBirthMode?,
    val sectionFetalPosition : MioCmrUSectionBirthAnamneseFetalPosition?,
    val sectionGender : MioCmrUSectionBirthAnamneseGender?,
    val sectionPhValue : MioCmrUSectionBirthAnamnesePhValue?,
    val sectionPregnancyWeek : MioCmrUSectionBirthAnamnesePregnancyWeek?,
    val instruction: String?
)
