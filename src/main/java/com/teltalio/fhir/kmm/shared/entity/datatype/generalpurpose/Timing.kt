/*
 * Timing is a serializable type that holds only an optional extension list and inherits everything
 * else from NotUsedType.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.NotUsedType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

@Serializable
class Timing(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
) : NotUsedType()
