/*
 * Abstract base that gives every element an optional id and requires each subclass to supply its
 * extension list.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
abstract class Element : Base() {
    /**
     * Subclasses may override id; it is encoded through StringTypeSerializer.
     */
    @Serializable(with = StringTypeSerializer::class)
    open var id: StringType? = null

    abstract val extension: List<Extension>?
}
