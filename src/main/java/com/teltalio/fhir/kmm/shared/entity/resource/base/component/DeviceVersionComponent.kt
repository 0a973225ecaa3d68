/*
 * Holds one version entry of a device as a serializable element built on BackboneElement, with
 * optional extensions, a type concept, an identifier and a string value. The extension list and
 * the value are encoded through the named custom serializers rather than the defaults.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each as optional and accepts
 * input that omits any of them.
 */
@Serializable
class DeviceVersionComponent (

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var type: CodeableConcept? = null,
    var component: Identifier? = null,
    @Serializable(with = StringTypeSerializer::class)
    var value: StringType? = null
) : BackboneElement()
{
    // Nothing in this component holds references to resolve.
    override fun resolveReferences(bundle: Bundle) {
    }
}
