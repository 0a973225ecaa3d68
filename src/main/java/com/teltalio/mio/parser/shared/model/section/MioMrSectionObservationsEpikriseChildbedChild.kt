/*
 * Groups a section's title, an optional coding and lists of observations, patient records and
 * clinical impressions into one read-only value that kotlinx.serialization can encode and decode.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import kotlinx.serialization.Serializable

/**
 * Only code may be null; the three lists are non-null but may be empty.
 */
@Serializable
class MioMrSectionObservationsEpikriseChildbedChild(
    val title: String,
    val code: MioCoding?,
    val observations: List<MioObservation>,
    val patientChilds: List<MioPatient>,
    val clinicalImpressions: List<MioClinicalImpression>
)
