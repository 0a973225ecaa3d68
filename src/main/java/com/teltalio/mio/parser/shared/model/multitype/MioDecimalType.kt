/*
 * Wraps a FHIR decimal primitive in a serializable multi-type value; init copies the nullable
 * Double and converts the element's extensions.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.model.general.MioExtension
import kotlinx.serialization.Serializable

@Serializable
class MioDecimalType(
    override val value: Double?,
    override val mioExtension: List<MioExtension>
): MioPrimitiveMultiType<Double>() {
    override val valueAsString: String? = value?.toString()

    companion object {
        // A null argument still yields an instance with a null value, and the extensions then come
        // from convertToMioExtension on a null receiver.
        fun init(value: DecimalType?): MioDecimalType {
            return MioDecimalType(
                value?.value,
                value?.extension.convertToMioExtension()
            )
        }
    }
}
