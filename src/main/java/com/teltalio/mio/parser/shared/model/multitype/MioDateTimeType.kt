/*
 * Wraps a FHIR date-time or instant primitive as a serializable multitype that holds the parsed
 * LocalDateTime, its original string, converted extensions and a subtype naming the source type.
 * Both init overloads copy the same three fields and differ only in the subType tag.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
class MioDateTimeType(
    @Serializable(with = MioDateTimeSerializer::class) override val value: LocalDateTime?,
    override val valueAsString: String?,
    override val mioExtension: List<MioExtension>,
    val subType: DateSubType
) : MioPrimitiveMultiType<LocalDateTime>() {
    companion object {
        /**
         * A null input gives a null value and string, while convertToMioExtension is still called,
         * on a null receiver.
         */
        fun init(value: DateTimeType?) = MioDateTimeType(
            value = value?.value,
            valueAsString = value?.valueAsString(),
            mioExtension = value?.extension.convertToMioExtension(),
            subType = DateSubType.DateTime
        )

        /**
         * An instant is also stored as LocalDateTime, so only subType Instant tells it apart from
         * the DateTime overload.
         */
        fun init(value: InstantType?) = MioDateTimeType(
            value = value?.value,
            valueAsString = value?.valueAsString(),
            mioExtension = value?.extension.convertToMioExtension(),
            subType = DateSubType.Instant
        )

    }
}
