/*
 * Holds one serializable type reference made of a code, profiles, target profiles, aggregation
 * modes, a versioning rule and extensions, with each list property going through
 * SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.specialized.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.validation.AggregationMode
import com.teltalio.fhir.kmm.shared.entity.resource.validation.ReferenceVersionRules
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every property is a mutable var that defaults to null, so an instance can be built with no
 * arguments and filled in later.
 */
@Serializable
class TypeRefComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var code: UriType? = null,
    @Serializable(with = SingleToListSerializer::class)
    var profile: List<CanonicalType>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var targetProfile: List<CanonicalType>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var aggregation: List<Enumeration<AggregationMode>>? = null,
    var versioning: Enumeration<ReferenceVersionRules>? = null
) : BackboneElement() {
    /**
     * Does nothing with the bundle, so calling it leaves every property unchanged.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
