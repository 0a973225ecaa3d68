package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlanActivityStatus
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioEnum
import kotlinx.serialization.Serializable

/**
 * What a care plan activity is (code), how far it has come (status) and its free-text description.
 */
@Serializable
class MioCarePlanActivityDetailComponent(
    val code: MioCodable,
    val status: MioEnum<CarePlanActivityStatus>,
    val description: String?,
)
