/*
 * Builds a serializable quantity multitype from a FHIR Quantity. It holds the converted value, a
 * readable amount-and-unit text and the converted extensions, and init is the factory that fills
 * all three from one nullable input.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.converter.convertToMioQuantity
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.simpletype.MioQuantity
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
class MioQuantityType(
    override val value: MioQuantity?,
    override val valueAsString: String?,
    override val mioExtension: List<MioExtension>
) : MioPrimitiveMultiType<MioQuantity>() {

    companion object {
        /**
         * A null input gives a null value, but the text does not go null. Kotlin renders null as
         * "null" both in string templates and through toString on a nullable receiver, so the text
         * becomes "null null". A quantity missing only its unit ends in "null".
         */
        fun init(value: Quantity?): MioQuantityType {
            return MioQuantityType(
                value = if (value != null) value.convertToMioQuantity() else null,
                valueAsString = "${value?.value?.value?.toString()} " +
                        value?.unit?.value.toString(),
                mioExtension = value?.extension.convertToMioExtension()
            )
        }
    }
}
