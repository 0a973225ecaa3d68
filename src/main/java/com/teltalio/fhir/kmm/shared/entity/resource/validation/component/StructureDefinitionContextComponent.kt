/*
 * Holds one context entry as a serializable backbone element: an optional extension-context type
 * held as an Enumeration of ExtensionContextType, an optional StringType expression, and optional
 * extensions, each read and written through the serializer attached to its property.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.validation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.validation.ExtensionContextType
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input without a given field leaves it null. The type and
 * expression are not checked against each other here.
 */
@Serializable
class StructureDefinitionContextComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var type: Enumeration<ExtensionContextType>? = null,
    @Serializable(with = StringTypeSerializer::class)
    var expression: StringType? = null
) : BackboneElement() {

    // Nothing here refers to other resources, so there is nothing to resolve.
    override fun resolveReferences(bundle: Bundle) {
    }
}
