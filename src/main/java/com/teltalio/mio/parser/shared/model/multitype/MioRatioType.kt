/*
 * Wraps an optional FHIR Ratio as a serializable multi-type value. The companion init is the entry
 * point: it converts the ratio itself and its extension list into their Mio forms.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Ratio
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.converter.convertToMioRatio
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.simpletype.MioRatio
import kotlinx.serialization.Serializable

@Serializable
class MioRatioType(
    override val value: MioRatio?,
    override val valueAsString: String?,
    override val mioExtension: List<MioExtension>
) : MioPrimitiveMultiType<MioRatio>() {
    companion object {
        /**
         * A null ratio yields a null value. The extension conversion then receives null, so its
         * own null handling decides the list. valueAsString is always set to an empty string,
         * never text taken from the ratio.
         */
        fun init(value: Ratio?): MioRatioType {
            return MioRatioType(
                value?.convertToMioRatio(),
                "",
                value?.extension.convertToMioExtension()
            )
        }
    }
}
