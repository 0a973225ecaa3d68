/*
 * Models a device property as a serializable BackboneElement holding an optional coded type plus
 * values as quantities or codes, with each list field, including the inherited extensions, routed
 * through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter defaults to null, so a property with no type, no extensions and no
 * values can be built or decoded.
 */
@Serializable
public class DevicePropertyComponent(
    @Serializable(with = SingleToListSerializer::class)
    public override var extension: List<Extension>? = null,
    public var type: CodeableConcept? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var valueQuantity: List<Quantity>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var valueCode: List<CodeableConcept>? = null
) : BackboneElement() {

    /**
     * The body is empty, so a call with any bundle leaves every field unchanged.
     */
    public override fun resolveReferences(
        bundle: Bundle
    ) {
        // This component holds no references to resolve.
    }
}
