/*
 * Wraps a FHIR time primitive as a serializable model holding the parsed LocalTime, its string
 * form and converted extensions. MioTimeSerializer handles the LocalTime field.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.common.datetime.LocalTime
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.TimeType
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.serializer.MioTimeSerializer

import kotlinx.serialization.Serializable

@Serializable
class MioTimeType(
    @Serializable(MioTimeSerializer::class)
    override val value: LocalTime?,
    override val valueAsString: String?,
    override val mioExtension: List<MioExtension>
) : MioPrimitiveMultiType<LocalTime>() {
    companion object {
        /**
         * valueAsString is read from the source's own valueAsString() instead of defaulting to
         * value, because value here is a LocalTime. A null input leaves both fields null.
         */
        fun init(value: TimeType?): MioTimeType {
            return MioTimeType(
                value?.getVal(),
                value?.valueAsString(),
                value?.extension.convertToMioExtension()
            )
        }
    }
}
