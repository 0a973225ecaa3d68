/*
 * Holds the education details given with an immunization, kept as nullable wrapped primitives plus
 * extensions and read and written as JSON under the keys named in each SerialName.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any subset of keys may be missing from the input, and
 * calling the constructor with no arguments gives an empty component; each wrapped primitive goes
 * through its own named serializer instead of the generated one.
 */
@Serializable
class ImmunizationEducationComponent(
    @SerialName("extension")
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @SerialName("documentType")
    @Serializable(with = StringTypeSerializer::class)
    var documentType: StringType? = null,

    @SerialName("reference")
    @Serializable(with = UriTypeSerializer::class)
    var reference: UriType? = null,

    @SerialName("publicationDate")
    @Serializable(with = DateTimeTypeSerializer::class)
    var publicationDate: DateTimeType? = null,

    @SerialName("presentationDate")
    @Serializable(with = DateTimeTypeSerializer::class)
    var presentationDate: DateTimeType? = null,
): BackboneElement() {
    /**
     * The call leaves the component unchanged for any bundle, since reference is a plain UriType
     * and none of the fields holds a resolvable reference.
     */
    override fun resolveReferences(bundle: Bundle) {
        // This component holds no references to resolve
    }
}
