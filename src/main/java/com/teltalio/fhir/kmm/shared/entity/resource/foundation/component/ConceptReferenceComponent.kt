package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * A reference to a code defined by a terminology system.
 */
@Serializable
class ConceptReferenceComponent(
    /** Code displayed in this value set */
    val code: CodeType? = null,

    /** Display for this code */
    val display: StringType? = null,

    /**
     * Additional representations for this concept
     *
     * Additional representations for this valueSet code - languages, aliases,
     * synonyms, etc. The designations are provided for human display, but are not
     * stated to have any particular computational value.
     *
     * They are at least usually different, and usually more verbose versions of
     * the display term (to understand the difference between display and
     * designations, consider that in Snomed CT, each term has only one
     * display/preferred term, and all remaining terms are designations, even if
     * they are also sometimes displayed to users).
     */
    @Serializable(with = SingleToListSerializer::class)
    val designation: List<ConceptReferenceDesignationComponent>? = null,

    /** Additional content defined by implementations */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
) : BackboneElement() {

    /**
     * The bundle is never read, and the designation and extension lists are not walked, so calling
     * this leaves every field of this component and its nested entries unchanged, whatever the
     * bundle holds.
     */
    override fun resolveReferences(bundle: Bundle) {
        // No references to resolve in this component
    }

}
