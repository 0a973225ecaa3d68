/*
 * Wraps a FHIR Range as a serializable multitype. Its value is a MioRange whose low and high
 * bounds are converted separately, and it also holds a readable text and the converted extensions.
 * init builds the MioRange first and derives the text from it, so the two always describe the same
 * bounds.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Range
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.converter.convertToMioQuantity
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.simpletype.MioRange
import kotlinx.serialization.Serializable

/**
 * Multitype Class
 *
 * Class for the multitypes.
 *
 * @property value
 * @property valueAsString
 * @property mioExtension
 */
@Serializable
class MioRangeType(
    override val value: MioRange,
    override val valueAsString: String?,
    override val mioExtension: List<MioExtension>
) : MioPrimitiveMultiType<MioRange>() {

    companion object {
        fun init(value: Range?): MioRangeType {
            // The MioRange is created even for a null input or for missing bounds. Each absent
            // bound stays null instead of causing a failure.
            val valueAsMioRange = MioRange(
                low = value?.low?.let { it.convertToMioQuantity() },
                high = value?.high?.let { it.convertToMioQuantity() }
            )
            // The text has the form "low-value low-unit - high-value high-unit". A missing bound
            // prints as "null null", so a range with no high bound ends in "- null null".
            return MioRangeType(
                value = valueAsMioRange,
                valueAsString = "${valueAsMioRange.low?.value} ${valueAsMioRange.low?.unit} - " +
                        "${valueAsMioRange.high?.value} ${valueAsMioRange.high?.unit}",
                mioExtension = value?.extension.convertToMioExtension()
            )
        }
    }
}
