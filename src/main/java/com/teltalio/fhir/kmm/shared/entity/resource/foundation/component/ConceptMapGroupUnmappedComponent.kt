package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.ConceptMapGroupUnmappedMode
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Concept Map group element that defines what to do when a source concept has no mapping.
 *
 * @property extension Additional content defined by implementations.
 * @property mode How unmapped cases are handled.
 * @property code A concept in the target value set to use when a source concept does not have a mapping.
 * @property display The display for the code.
 * @property url Canonical reference to an additional ConceptMap to use for mapping if the source concept is unmapped.
 */
@Serializable
public class ConceptMapGroupUnmappedComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    public val mode: Enumeration<ConceptMapGroupUnmappedMode>? = null,
    public val code: CodeType? = null,
    public val display: StringType? = null,
    public val url: CanonicalType? = null,
) : BackboneElement() {

    // This element holds no references to resolve.
    override fun resolveReferences(bundle: Bundle) {
    }
}
