/*
 * Holds one code system filter definition as a serializable backbone element: its code,
 * description, list of supported operators and value, each nullable and defaulting to null, so an
 * empty component can be built or decoded. Extension and operator go through
 * SingleToListSerializer, code through CodeTypeSerializer, and description and value through
 * StringTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.FilterOperator
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 *
 * コードシステムのフィルタ定義
 *
 * @property code フィルタの名前
 * @property description フィルター定義の文章説明
 * @property operator  フィルターがサポートする演算子
 * @property value このコードシステムで使用するフィルターの値
 */
@Serializable
class CodeSystemFilterComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = CodeTypeSerializer::class)
    val code: CodeType? = null,

    @Serializable(with = StringTypeSerializer::class)
    val description: StringType? = null,

    @Serializable(with = SingleToListSerializer::class)
    val operator: List<Enumeration<FilterOperator>>? = null,

    @Serializable(with = StringTypeSerializer::class)
    val value: StringType? = null
) : BackboneElement() {
    /**
     * The properties hold only codes, strings, extensions and operator enumerations, so the bundle
     * is never read and calling this at any point, or repeatedly, changes nothing.
     */
    override fun resolveReferences(bundle: Bundle) {
        // 参照先がない為、処理なし
    }
}
