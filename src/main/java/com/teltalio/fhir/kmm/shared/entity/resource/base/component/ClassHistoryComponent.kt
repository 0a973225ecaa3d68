package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Backbone component holding a class history entry.
 *
 * @property extension list of [Extension] values, serialized with [SingleToListSerializer]
 * @property class_ the class as a [Coding]
 * @property period the [Period] of this entry
 *
 * This class is serializable by `kotlinx.serialization`.
 */
@Serializable
class ClassHistoryComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @SerialName("class")
    var class_: Coding? = null,

    var period: Period? = null
) : BackboneElement() {

    /**
     * No-op override: none of this component's fields holds a reference, and Coding and Period are
     * left as parsed, so resolving against the bundle changes nothing here. Any reference-bearing
     * field added later must be resolved in this method.
     */
    override fun resolveReferences(bundle: Bundle) {
        /* intentionally blank */
    }
}
