/*
 * Holds a location's longitude, latitude and altitude as optional decimal values that
 * kotlinx.serialization reads and writes through DecimalTypeSerializer, while extensions pass
 * through SingleToListSerializer. Every property defaults to null, so an empty object yields a
 * component with nothing set.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Position of a location, given as longitude, latitude and altitude.
 */
@Serializable
public class LocationPositionComponent(
    @Serializable(with = SingleToListSerializer::class)
    public override var extension: List<Extension>? = null,

    @Serializable(DecimalTypeSerializer::class)
    public var longitude: DecimalType? = null,

    @Serializable(DecimalTypeSerializer::class)
    public var latitude: DecimalType? = null,

    @Serializable(DecimalTypeSerializer::class)
    public var altitude: DecimalType? = null,
) : BackboneElement() {
  /**
   * Left empty, so resolving against a bundle changes nothing here, extensions included.
   */
  override fun resolveReferences(bundle: Bundle) {}
}
