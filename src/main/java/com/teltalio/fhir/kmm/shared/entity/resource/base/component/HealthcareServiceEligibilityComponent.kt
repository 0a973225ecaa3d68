package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * HealthcareServiceEligibilityComponent
 *
 * Does this service have specific eligibility requirements that need to be met in order to use the service?
 */
@Serializable
public class HealthcareServiceEligibilityComponent(
    /**
     * Additional Content defined by implementations
     */
    @Serializable(with = SingleToListSerializer::class)
    @SerialName("extension")
    override var extension: List<Extension>? = null,
    /**
     * Coded value for the eligibility
     */
    @SerialName("code")
    public var code: CodeableConcept? = null,
    /**
     * Describes the eligibility conditions for the service
     */
    @SerialName("comment")
    public var comment: MarkdownType? = null
) : BackboneElement() {
    // This component holds no references to resolve.
    override fun resolveReferences(bundle: Bundle) {
    }
}
