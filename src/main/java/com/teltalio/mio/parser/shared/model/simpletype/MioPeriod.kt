package com.teltalio.mio.parser.shared.model.simpletype

import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * A time span; start and end may each be null (open end).
 */
@Serializable
class MioPeriod(
    @Serializable(with = MioDateTimeSerializer::class)
    val start: LocalDateTime?,
    @Serializable(with = MioDateTimeSerializer::class)
    val end: LocalDateTime?,
    val extension: List<MioExtension>,
)
