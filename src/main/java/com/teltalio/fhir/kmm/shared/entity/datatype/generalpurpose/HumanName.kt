package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer

import kotlinx.serialization.Serializable

// 人名类型的数据元素（support for the different parts of a name in various cultures）
// 一个人姓名通常是由与所有或与名称相关的部分组成。这单个姓名部分的形成取决于文化。支持的部分姓名在这里: given、family
// 人名的组成：姓/family；名/given；前缀（冠词头衔或尊称）
@Serializable
data class HumanName(@Serializable(with = SingleToListSerializer::class)
                     override var extension: MutableList<Extension>? = null,
                     val use: Enumeration<NameUse>? = null,
                     @Serializable(with = StringTypeSerializer::class)
                     val text: StringType? = null, // 文本格式的全名
                     @Serializable(with = StringTypeSerializer::class)
                     var family: StringType? = null, // 姓，姓在英美文化里的叫法为last_name
                     @Serializable(with = SingleToListSerializer::class)
                     val given: List<@Serializable(with = StringTypeSerializer::class) StringType>? = null, // 给定名, 支持多个给定名
                     @Serializable(with = SingleToListSerializer::class)
                     var prefix: List<@Serializable(with = StringTypeSerializer::class) StringType>? = null, // 名字前面的标识符/尊称（冠词头衔或尊称）
                     @Serializable(with = SingleToListSerializer::class)
                     val suffix: List<@Serializable(with = StringTypeSerializer::class) StringType>? = null, // 名字后面的标识符/尊称
                     val period: Period? = null // 在名称中使用的时间周期
) : Type() {

}
