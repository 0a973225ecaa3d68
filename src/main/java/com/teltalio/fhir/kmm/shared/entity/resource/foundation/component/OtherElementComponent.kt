/*
 * Holds a backbone element with a property URI, a canonical system, a string value and display
 * text, fixed at construction and read through getters.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * The data fields are private vals, so they are set only by the constructor or by deserialization.
 */
@Serializable
class OtherElementComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    private val property: UriType? = null,
    private val system: CanonicalType? = null,
    private val value: StringType? = null,
    private val display: StringType? = null,
) : BackboneElement() {
    override fun resolveReferences(bundle: Bundle) {
        // This component holds no references to resolve.
    }

    /**
     * Null means display was absent, and the other getters work the same way.
     */
    fun getDisplay(): StringType? {
        return display
    }

    fun getProperty(): UriType? {
        return property
    }

    fun getSystem(): CanonicalType? {
        return system
    }

    fun getValue(): StringType? {
        return value
    }
}
