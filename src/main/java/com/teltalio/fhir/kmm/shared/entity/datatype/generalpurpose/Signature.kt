/*
 * Holds a signature as a serializable Type with its type codings, instant, signer, on-behalf-of
 * party, format codes and base64 data. Every field is nullable and defaults to null, so any subset
 * may be set after construction.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Base64BinaryType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

@Serializable
class Signature(

    @Serializable(SingleToListSerializer::class)
    override var extension : List<Extension>? = null

): Type() {

    @Serializable(SingleToListSerializer::class)
    var type: List<Coding>? = null

    /**
     * Backticks are needed because when is a Kotlin keyword, and callers must write the name the
     * same way.
     */
    var `when`: InstantType? = null

    var who: Reference? = null

    /**
     * Holds a Resource object beside the Reference in who, and nothing here keeps the two
     * consistent.
     */
    var whoTarget: Resource? = null

    var onBehalfOf: Reference? = null

    var onBehalfOfTarget: Resource? = null

    var targetFormat: CodeType? = null

    var sigFormat: CodeType? = null

    var data: Base64BinaryType? = null
}
