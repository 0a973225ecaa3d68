package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Open so other quantity kinds can extend it while keeping the same serialized fields. All members
 * are nullable with null defaults, so a Quantity may carry a code without a value, or a value
 * without any unit; consumers must not assume value, unit, system and code appear together. The
 * comparator changes how value is read: with "<" and a value of 5, the true amount is below 5, so
 * arithmetic or range checks that ignore comparator treat a bound as an exact figure. DecimalType
 * keeps the stated precision, so 1.50 and 1.5 can differ in meaning. Identifier and extension
 * accept a single object or an array through SingleToListSerializer; code is only meaningful
 * alongside the system that defines it.
 */
@Serializable
open class Quantity(
    //The base Element Type denotes specialized extensions which are used so deeply throughout FHIR that they are denoted as a **base** Element type.
    //基礎Element型は、FHIR全体で非常に深く使用される特別な拡張機能を**基礎**Element型として表します。
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    //Identifiers associated with this quantity.
    @Serializable(with = SingleToListSerializer::class)
    val identifier: List<Identifier>? = null,

    /**
    Primitive types have a value. At present, there is always a value, but this may be changed when FHIR is applied
     to realms that do not support a value concept (e.g. pure information models)
     プリミティブ型には値があります。現時点では値が常に存在しますが、FHIRが適用された場合は変更されることがあります。
     値の概念をサポートしていない領域（例：純粋な情報モデル）
     */
    //The value of the measured amount. The value includes an implicit precision in the presentation of the value.
    //測定された量の値。値には、値の表示における暗黙の精度が含まれます。
    val value: DecimalType? = null,

    //How the value should be understood and represented - whether the actual value is greater or less than the stated value due to measurement issues; e.g. if the comparator is "<" , then the real value is < stated value.
    //測定の問題により、値がどのように理解され表現されるべきか――実際の値が述べられた値よりも大きいか小さいか。例えば、比較値が "<" の場合、実際の値 < 述べられた値です。
    val comparator: Enumeration<QuantityComparator>? = null,

    /**
    Primitive types have a value. At present, there is always a value, but this may be changed when FHIR is applied
     to realms that do not support a value concept (e.g. pure information models)
     プリミティブ型には値があります。現時点では値が常に存在しますが、FHIRが適用された場合は変更されることがあります。
     値の概念をサポートしていない領域（例：純粋な情報モデル）
     */
    //A human-readable form of the unit.
    //単位の人間が読みやすい形式。
    val unit: StringType? = null,

    /**
    Primitive types have a value. At present, there is always a value, but this may be changed when FHIR is applied
     to realms that do not support a value concept (e.g. pure information models)
     プリミティブ型には値があります。現時点では値が常に存在しますが、FHIRが適用された場合は変更されることがあります。
     値の概念をサポートしていない領域（例：純粋な情報モデル）
     */
    //The identification of the system that provides the coded form of the unit.
    //単位のコード形式を提供するシステムの識別。
    val system: UriType? = null,

    /**
    Primitive types have a value. At present, there is always a value, but this may be changed when FHIR is applied
     to realms that do not support a value concept (e.g. pure information models)
     プリミティブ型には値があります。現時点では値が常に存在しますが、FHIRが適用された場合は変更されることがあります。
     値の概念をサポートしていない領域（例：純粋な情報モデル）
     */
    //A computer processable form of the unit in some unit representation system.
    //ユニット表現システムにおけるユニットのコンピュータ処理可能形式。
    val code: CodeType? = null,
): Type()
