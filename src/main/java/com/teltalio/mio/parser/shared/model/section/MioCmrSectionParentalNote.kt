/*
 * Serializable section record holding only a list of observations.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

@Serializable
class MioCmrSectionParentalNote(val observations: List<MioObservation>)
