package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.simpletype.MioPeriod
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
class MioPeriodType(
  override val value: MioPeriod,
  override val valueAsString: String?,
  override val mioExtension: List<MioExtension>
) : MioPrimitiveMultiType<MioPeriod>(){
  companion object {
    /**
     * A null period still yields a MioPeriodType: start and end become null and valueAsString
     * reads "null - null". The casts assume a non-null `value` is a LocalDateTime and throw
     * otherwise.
     */
    fun init(value: Period?): MioPeriodType {
      return MioPeriodType(
        value = MioPeriod(
          start = value?.start?.value,
          end = value?.end?.value,
          extension = value?.extension.convertToMioExtension()
        ),
        valueAsString = "${ value?.start?.valueAsString() } - ${ value?.end?.valueAsString() }",
        mioExtension = value?.extension.convertToMioExtension()
      )
    }
  }
}
