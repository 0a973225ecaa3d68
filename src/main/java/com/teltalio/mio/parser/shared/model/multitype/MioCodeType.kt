/*
 * Wraps a FHIR CodeType as a serializable MIO primitive value by copying its string and converting
 * its extensions. Unless given otherwise, valueAsString is the same string as value.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.model.general.MioExtension

import kotlinx.serialization.Serializable

@Serializable
class MioCodeType(
    override val value: String?,
    override val mioExtension: List<MioExtension>,
    override val valueAsString: String? = value
) : MioPrimitiveMultiType<String>() {
    companion object {
        /**
         * A null CodeType gives a null value and passes a null extension list to
         * convertToMioExtension.
         */
        fun init(value: CodeType?) = MioCodeType(
            value = value?.value,
            mioExtension = value?.extension.convertToMioExtension()
        )
    }
}
