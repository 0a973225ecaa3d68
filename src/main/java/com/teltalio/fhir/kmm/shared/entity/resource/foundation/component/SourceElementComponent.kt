/*
 * Holds a serializable backbone element with a code, a display text and target components.
 * Resolving references goes no further than passing the bundle on to each target.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so deserialization still succeeds when a field is absent from
 * the input.
 */
@Serializable
class SourceElementComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = CodeTypeSerializer::class)
    val code: CodeType? = null,

    @Serializable(with = StringTypeSerializer::class)
    val display: StringType? = null,

    @Serializable(with = SingleToListSerializer::class)
    val target: List<TargetElementComponent>? = null
) : BackboneElement() {

    /**
     * Only the targets are visited; this element's own extensions are left untouched.
     */
    override fun resolveReferences(bundle: Bundle) {
        // A null or empty target list makes this call do nothing.
        target?.forEach { it.resolveReferences(bundle) }
    }
}
