/*
 * Models the expansion section of a value set: its identifier, timestamp, filtered total, paging
 * offset, parameters and contained entries, all nullable. Every field is set once through the
 * constructor. The parameter, contains and extension lists go through SingleToListSerializer
 * during kotlinx serialization.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every constructor argument defaults to null, so an empty call yields an expansion with no fields
 * set.
 */
@Serializable
class ValueSetExpansionComponent : BackboneElement {

    /**
     * 拡張の識別子
     */
    val identifier: UriType?

    /**
     * 拡張を表示した日時
     */
    val timestamp: DateTimeType?

    /**
     * 拡張によってフィルタを適用した後の合計数
     */
    val total: IntegerType?

    /**
     * ページネーションで使用されるページングオフセット
     */
    val offset: IntegerType?

    /**
     * 拡張に使用されるパラメータ
     */
    @Serializable(with = SingleToListSerializer::class)
    val parameter: List<ValueSetExpansionParameterComponent>?

    /**
     * 拡張された現在の構成要素
     */
    @Serializable(with = SingleToListSerializer::class)
    val contains: List<ValueSetExpansionContainsComponent>?

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>?

    constructor(
        identifier: UriType? = null,
        timestamp: DateTimeType? = null,
        total: IntegerType? = null,
        offset: IntegerType? = null,
        parameter: List<ValueSetExpansionParameterComponent>? = null,
        contains: List<ValueSetExpansionContainsComponent>? = null,
        extension: List<Extension>? = null
    ) : super() {
        // The vals have no initializers, so each must be assigned exactly once here; the lists are
        // stored as given.
        this.identifier = identifier
        this.timestamp = timestamp
        this.total = total
        this.offset = offset
        this.parameter = parameter
        this.contains = contains
        // Unlike the other fields, extension is a var overriding the base, so it can be replaced
        // after construction.
        this.extension = extension
    }

    /**
     * The override leaves the bundle unused and changes nothing on this component.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
