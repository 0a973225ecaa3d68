/*
 * Wraps a nullable enum value as a FHIR primitive type with an optional extension list, and
 * serializes it through EnumerationSerializer.
 */
package com.teltalio.fhir.kmm.shared.enumeration

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PrimitiveType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.EnumerationSerializer
import kotlinx.serialization.Serializable

@Serializable(with = EnumerationSerializer::class)
open class Enumeration<T : Enum<*>> : PrimitiveType<T> {

    constructor() {}

    constructor(_value: T?) : this() {
        this.value = _value
    }

    override var value: T? = null

    override var extension: List<Extension>? = null

    override fun toString(): String {
        // Prints the runtime class name and the value, so an instance holding MALE prints
        // "Enumeration [MALE]".
        return "${this::class.simpleName} [$value]"
    }
}
