package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.general.MioExtension
import kotlinx.serialization.Serializable

/**
 * One planned activity of a care plan; detail is null when the activity carries none.
 */
@Serializable
class MioCarePlanActivityComponent(
    val detail: MioCarePlanActivityDetailComponent?,
    val extension: List<MioExtension>,
)
