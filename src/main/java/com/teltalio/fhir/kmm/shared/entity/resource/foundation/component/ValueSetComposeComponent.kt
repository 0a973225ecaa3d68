/*
 * Holds the compose section of a FHIR ValueSet: an optional locked date and inactive flag, plus
 * include and exclude concept-set lists and extensions, each read through SingleToListSerializer.
 * Every field is nullable and defaults to null, so an empty object yields all nulls.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * FHIR: ValueSet.compose
 * 値セットのコード表現方法
 */
@Serializable()
class ValueSetComposeComponent(
    /**
     * 固定日付
     */
    val lockedDate: DateType? = null,
    /**
     * コードの評価に非アクティブを含める
     */
    val inactive: BooleanType? = null,
    /**
     * 値セットに含めるコード
     */
    @Serializable(with = SingleToListSerializer::class)
    val include: List<ConceptSetComponent>? = null,
    /**
     * 値セットから除外するコード
     */
    @Serializable(with = SingleToListSerializer::class)
    val exclude: List<ConceptSetComponent>? = null,
    /**
     * 拡張要素
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
) : BackboneElement() {
    /**
     * Leaves every field untouched, so entries inside include or exclude are not visited with the
     * bundle through this call.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
