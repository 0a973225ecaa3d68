package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty object deserializes to a Period with neither bound; a
 * missing end means no known or planned end, not an empty span. Bounds go through
 * DateTimeTypeSerializer, and nothing here checks that start precedes end, so callers comparing
 * bounds must handle reversed or half-open pairs. Extension uses SingleToListSerializer, so one
 * object or an array both decode to a list.
 */
@Serializable
class Period(
    //The base Element Type denotes specialized extensions which are used so deeply throughout FHIR that they are denoted as a **base** Element type.
    //基礎Element型は、FHIR全体で非常に深く使用される特別な拡張機能を**基礎**Element型として表します。
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    /**
    Primitive types have a value. At present, there is always a value, but this may be changed when FHIR is applied
     to realms that do not support a value concept (e.g. pure information models)
     プリミティブ型には値があります。現時点では値が常に存在しますが、FHIRが適用された場合は変更されることがあります。
     値の概念をサポートしていない領域（例：純粋な情報モデル）
     */
    //The start of the period. The boundary is inclusive.
    @Serializable(with = DateTimeTypeSerializer::class)
    val start: DateTimeType? = null,

    /**
    Primitive types have a value. At present, there is always a value, but this may be changed when FHIR is applied
     to realms that do not support a value concept (e.g. pure information models)
     プリミティブ型には値があります。現時点では値が常に存在しますが、FHIRが適用された場合は変更されることがあります。
     値の概念をサポートしていない領域（例：純粋な情報モデル）
     */
    //The end of the period. If the end of the period is missing, it means no end was known or planned at the time the instance was created. The start may be in the past, and the end date in the future, which means that period is expected/planned to end at that time.
    //期間の終了。期間の終わりが欠落している場合、インスタンスが作成された時点で終了が不明または予定されていなかったことを意味します。開始は過去である可能性があり、終了日が未来である可能性があります。つまり、期間はその時点で終了する予定です。
    @Serializable(with = DateTimeTypeSerializer::class)
    val end: DateTimeType? = null,
): Type()
