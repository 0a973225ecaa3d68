/*
 * Models a serializable backbone element with optional extensions and one payload content value,
 * whose concrete Type subtype is chosen by MultiTypeSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

@Serializable
class CommunicationRequestPayloadComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    var content: @Serializable(with = MultiTypeSerializer::class) Type? = null

) : BackboneElement() {
    /**
     * Does nothing, so calling it leaves extension and content unchanged, and content is never
     * searched for references.
     */
    override fun resolveReferences(bundle: Bundle) {
        // The payload holds no references to resolve.
    }
}
