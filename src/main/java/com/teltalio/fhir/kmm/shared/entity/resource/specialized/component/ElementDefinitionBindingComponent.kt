/*
 * Holds one element binding as a serializable backbone element: optional extensions, a strength
 * enumeration over BindingStrength, a description and a canonical value set, all defaulting to
 * null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * The extension list is read and written through SingleToListSerializer rather than the default
 * list serializer.
 */
@Serializable
class ElementDefinitionBindingComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    var strength: Enumeration<BindingStrength>? = null,

    var description: StringType? = null,

    var valueSet: CanonicalType? = null,

    ) : BackboneElement() {

    /**
     * The bundle argument is ignored, so the canonical valueSet stays as given.
     */
    override fun resolveReferences(bundle: Bundle) {
        // No references to resolve.
    }
}
