/*
 * Declares a kotlinx-serializable resource type that carries only the common resource fields, adds
 * no fields of its own, and has a reference-resolution step that does nothing.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.resource.NotUsedResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

@Serializable
class MolecularSequence : NotUsedResource() {
    override var id: IdType? = null

    override var meta: Meta? = null

    override var implicitRules: UriType? = null

    override var language: CodeType? = null

    /**
     * Defaults to the MolecularSequence type, so a newly constructed instance already reports its
     * kind before any value is decoded into it.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.MolecularSequence)

    override var text: Narrative? = null

    /**
     * This and the two extension lists are encoded and decoded through SingleToListSerializer
     * rather than the default list serializer.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: MutableList<Extension>? = null

    /**
     * Leaves the bundle untouched, since this class holds no fields that could refer to other
     * resources.
     */
    override fun resolveReferences(bundle: Bundle) {
    }

}
