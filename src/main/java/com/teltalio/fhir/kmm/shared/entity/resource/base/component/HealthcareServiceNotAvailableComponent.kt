package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * HealthcareServiceNotAvailableComponent
 *
 * The HealthcareService is not available during this period of time due to the provided reason.
 */
@Serializable
public class HealthcareServiceNotAvailableComponent(
    /**
     * Additional Content defined by implementations
     */
    @Serializable(with = SingleToListSerializer::class)
    @SerialName("extension")
    override var extension: List<Extension>? = null,
    /**
     * Reason presented to the user explaining why time not available
     */
    @SerialName("description")
    public var description: StringType? = null,
    /**
     * Service not available from this date
     */
    @SerialName("during")
    public var during: Period? = null
) : BackboneElement() {
    // This component holds no references to resolve.
    override fun resolveReferences(bundle: Bundle) {
    }
}
