package com.teltalio.mio.parser.shared.model.multitype

import kotlinx.serialization.Serializable

/**
 * Holds one multi-type value in the field of its own type, so it can be serialized and read
 * without knowing the type; the other fields stay null.
 */
@Serializable
class MioMultiTypeContainer(
    val mioStringType: MioStringType? = null,
    val mioIntType: MioIntType? = null,
    val mioAgeType: MioAgeType? = null,
    val mioBoolType: MioBoolType? = null,
    val mioCodeType: MioCodeType? = null,
    val mioCodingType: MioCodingType? = null,
    val mioDateType: MioDateType? = null,
    val mioDateTimeType: MioDateTimeType? = null,
    val mioCodableConceptType: MioCodableConceptType? = null,
    val mioDecimalType: MioDecimalType? = null,
    val mioRatioType: MioRatioType? = null,
    val mioRangeType: MioRangeType? = null,
    val mioTimeType: MioTimeType? = null,
    val mioQuantityType: MioQuantityType? = null,
    val mioPeriodType: MioPeriodType? = null,
    val mioReference: MioReference? = null,
)
