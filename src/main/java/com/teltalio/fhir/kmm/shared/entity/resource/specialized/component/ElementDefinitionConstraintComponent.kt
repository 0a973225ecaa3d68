/*
 * Models one constraint entry of an element definition as a kotlinx-serializable backbone element,
 * where every field is optional and defaults to null, and the extension list is serialized with
 * SingleToListSerializer instead of the default list serializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.validation.ConstraintSeverity
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Because resolveReferences has an empty body, calling it with any bundle, empty or not, leaves
 * every field unchanged, including source.
 */
@Serializable
class ElementDefinitionConstraintComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var key: IdType? = null,
    var requirements: StringType? = null,
    var severity: Enumeration<ConstraintSeverity>? = null,
    var human: StringType? = null,
    var expression: StringType? = null,
    var xpath: StringType? = null,
    var source: CanonicalType? = null
) : BackboneElement() {
    // Holds no references to resolve.
    override fun resolveReferences(bundle: Bundle) {
    }
}
