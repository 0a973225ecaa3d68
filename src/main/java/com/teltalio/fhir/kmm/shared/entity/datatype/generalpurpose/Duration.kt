package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import kotlinx.serialization.Serializable

/**
 * A length of time.
 *
 * Usage: durations are usually positive, but in very limited circumstances can be negative, like in an age difference. In these circumstances, the sign should be put ahead of the duration. Durations can also be negative when used in a value expression.
 *
 * FHIR profiles that wish to restrict the allowed units can derive a profile of Quantity that limits the allowed units, or a specially defined datatype specific to the purpose.
 */
@Serializable
class Duration : Quantity()
