package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * エレメント定義の例を表すコンポーネント。
 *
 * @property extension 拡張のリスト。
 * @property label 例の意味とスコープに関するわかりやすい文字列の説明。
 * @property value 例の値
 *
 * @see BackboneElement
 */
@Serializable
class ElementDefinitionExampleComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    @Serializable(with = StringTypeSerializer::class)
    var label: StringType? = null,

    @Serializable(with = MultiTypeSerializer::class)
    var value: Type? = null,
) : BackboneElement() {

    // この要素には解決すべき参照がない
    override fun resolveReferences(bundle: Bundle) {
    }
}
