/*
 * Wraps the three FHIR integer primitives in one serializable multi-type value. Each init overload
 * copies the nullable Int and converts extensions in the same way. The overloads differ only in
 * the IntSubType they record, so the source FHIR type can still be told apart once the values
 * share one Int field.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntType
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.model.general.MioExtension
import kotlinx.serialization.Serializable

@Serializable
class MioIntType(
    override val value: Int?,
    override val mioExtension: List<MioExtension>,
    val subType: IntSubType
): MioPrimitiveMultiType<Int>() {
    /**
     * Computed once at construction: value 7 gives "7" and null gives null, and subType has no
     * effect on the string.
     */
    override val valueAsString: String? = value?.toString()

    companion object {
        fun init(value: IntegerType?): MioIntType {
            return MioIntType(
                value?.value,
                value?.extension.convertToMioExtension(),
                IntSubType.Int
            )
        }
        fun init(value: PositiveIntType?): MioIntType {
            return MioIntType(
                value?.value,
                value?.extension.convertToMioExtension(),
                IntSubType.PositiveInt
            )
        }
        fun init(value: UnsignedIntType?): MioIntType {
            return MioIntType(
                value?.value,
                value?.extension.convertToMioExtension(),
                IntSubType.UnsignedInt
            )
        }
    }
}
