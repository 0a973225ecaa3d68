package com.teltalio.mio.parser.shared.model.simpletype

import com.teltalio.mio.parser.shared.model.general.MioCodable
import kotlinx.serialization.Serializable

/**
 * A dosage: its dose-and-rate entries and the route of administration.
 */
@Serializable
class MioDosage(
    val doseAndRate: List<MioDosageAndRate>,
    val route: MioCodable,
)
