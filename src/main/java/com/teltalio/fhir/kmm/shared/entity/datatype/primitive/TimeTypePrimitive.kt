package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.common.datetime.LocalTime
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.TimeTypePrimitiveSerializer
import kotlinx.serialization.Serializable

/**
 * TimeTypePrimitiveSerializer handles the whole object, so these fields carry no per-property
 * annotations.
 */
@Serializable(with = TimeTypePrimitiveSerializer::class)
class TimeTypePrimitive : TimeType {
    constructor() : super()

    constructor(
        localTime: LocalTime?
    ) : super() {
        // Goes through setVal rather than assigning value directly; a null localTime is passed
        // on unchanged.
        setVal(localTime)
    }

    override var extension: List<Extension>? = null

    override var value: LocalTime? = null
}
