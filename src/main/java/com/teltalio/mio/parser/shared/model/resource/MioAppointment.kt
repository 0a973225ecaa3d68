/*
 * An appointment resource, read and written with kotlinx.serialization, holding status, start and
 * end times, participants, service types and requested periods. After parsing, resolveReferences
 * receives the map of parsed resources so that nested participants and extensions can link the
 * resources they point to.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.base.AppointmentStatus
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.simpletype.MioNarrative
import com.teltalio.mio.parser.shared.model.simpletype.MioPeriod
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * The start and end fields are decoded through MioDateTimeSerializer into LocalDateTime and are
 * nullable.
 */
@Serializable
class MioAppointment constructor(
  override val id: String?,
  override val profile: MioProfile,
  override val extension: MutableList<MioExtension>,
  val text: MioNarrative?,
  val status: MioEnum<AppointmentStatus>,
  @Serializable(MioDateTimeSerializer::class)
  val start: LocalDateTime?,
  @Serializable(MioDateTimeSerializer::class)
  val end: LocalDateTime?,
  val participant: MutableList<MioParticipantComponent>,
  val serviceType: MutableList<MioCodable>,
  val requestPeriod: MutableList<MioPeriod>,
) : Mio() {
  /**
   * Resolves in place, first participants and then extensions. Text, status, periods and service
   * types are not visited.
   */
  override fun resolveReferences(mios: Map<String, Mio>) {
    participant.forEach { it.resolveReferences(mios) }
    extension.forEach { it.resolveReferences(mios) }
  }
}
