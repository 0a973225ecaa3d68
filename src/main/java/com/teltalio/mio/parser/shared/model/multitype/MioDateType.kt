/*
 * Wraps a FHIR date primitive as a serializable multitype that holds the parsed LocalDate, its
 * original string and converted extensions.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.serializer.MioDateSerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
class MioDateType(
    @Serializable(with = MioDateSerializer::class)override val value: LocalDate?,
    override val valueAsString: String?,
    override val mioExtension: List<MioExtension>
) : MioPrimitiveMultiType<LocalDate>() {
    companion object {
        /**
         * A null input gives a null value and string, and extensions still come from
         * convertToMioExtension on a null receiver; no subtype is recorded.
         */
        fun init(value: DateType?) = MioDateType(
            value = value?.value,
            valueAsString = value?.valueAsString(),
            mioExtension = value?.extension.convertToMioExtension()
        )
    }
}
