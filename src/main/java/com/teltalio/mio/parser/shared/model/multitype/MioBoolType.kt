/*
 * Wraps a nullable Boolean and its extension list as a multi-type primitive. Unless given
 * explicitly, the string and mustache forms are derived from the same value.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.mustache.MustacheBoolean
import kotlinx.serialization.Serializable

@Serializable
class MioBoolType(
    override val value: Boolean?,
    override val mioExtension: List<MioExtension>,
    override val valueAsString: String? = value?.toString(),
    val valueMustache: MustacheBoolean? = MustacheBoolean.init(value),
) : MioPrimitiveMultiType<Boolean>() {
    companion object {
        /**
         * Takes the Boolean and extensions from a BooleanType; a null argument gives a null value,
         * and the possibly null extension list is handed to convertToMioExtension.
         */
        fun init(value: BooleanType?): MioBoolType = MioBoolType(
            value?.getVal(),
            value?.extension.convertToMioExtension()
        )
    }
}
