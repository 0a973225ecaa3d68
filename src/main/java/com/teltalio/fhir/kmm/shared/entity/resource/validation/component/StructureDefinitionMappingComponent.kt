package com.teltalio.fhir.kmm.shared.entity.resource.validation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Backbone element of a StructureDefinition holding one mapping axis. Every field is nullable and
 * defaults to null, so a JSON object missing any of them still decodes. SingleToListSerializer
 * lets extension arrive as a single object or an array.
 */
@Serializable
class StructureDefinitionMappingComponent(
    // Inline extension element field
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    // An Identity for the resource element used in mapping
    @Serializable(with = IdTypeSerializer::class)
    var identity: IdType? = null,

    // A URI that is a formal reference to an external specification for the mapping expression used to map concepts onto
    // the elements in the Element.definition used to describe the resource
    @Serializable(with = UriTypeSerializer::class)
    var uri: UriType? = null,

    // A descriptive name for the mapping axis
    @Serializable(with = StringTypeSerializer::class)
    var name: StringType? = null,

    // Comments about the mapping (if there are things that are useful to know about the mapping that would interfere
    // with the resource validating if they were in the formal definitions above)
    @Serializable(with = StringTypeSerializer::class)
    var comment: StringType? = null
) : BackboneElement() {
    /**
     * Left empty because none of the fields is a reference that a Bundle could resolve; the fields
     * are ids, URIs, strings and extensions.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Nothing to resolve in this component
    }
}
