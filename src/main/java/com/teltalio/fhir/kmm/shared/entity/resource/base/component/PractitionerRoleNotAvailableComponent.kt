/*
 * Holds one not-available entry as a serializable backbone element with an optional description,
 * an optional covered period and optional extensions; the extension list and description go
 * through their own serializers, while the period uses its default one.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an instance can be built with no arguments and kotlinx
 * decoding treats each key as optional.
 */
@Serializable
class PractitionerRoleNotAvailableComponent (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,

    @Serializable(with = StringTypeSerializer::class)
    var description: StringType? = null,

    var during: Period? = null
)
    : BackboneElement() {
    /**
     * The body is empty, so calling it with any bundle leaves every field unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {
    }
}
