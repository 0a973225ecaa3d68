/*
 * Wraps a parsed Age as a primitive multi-type value holding a MioAge, a display string and
 * extensions. The companion's init builds it from a nullable Age and tolerates null at every step.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Age
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.simpletype.MioAge

import kotlinx.serialization.Serializable

@Serializable
class MioAgeType(
    override val value: MioAge,
    override val valueAsString: String?,
    override val mioExtension: List<MioExtension>,
) : MioPrimitiveMultiType<MioAge>() {
    companion object {

        fun init(value: Age?): MioAgeType {
            // With a null Age, value and unit are null and the display string reads "null null",
            // not null.
            return MioAgeType(
                MioAge(
                    value?.value?.value,
                    value?.unit?.value,
                ),
                "${value?.value?.getVal()} ${value?.unit?.getVal()}",
                value?.extension.convertToMioExtension(),
            )
        }
    }
}
