/*
 * Declares a serializable family member history resource that holds only the common resource
 * fields it overrides from NotUsedResource and adds none of its own. Its resourceType starts set
 * to the FamilyMemberHistory value. Its three list fields are each encoded and decoded through
 * SingleToListSerializer instead of the default list serializer.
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
class FamilyMemberHistory: NotUsedResource() {
    /**
     * Set by default, so a newly built instance carries its own type without the caller assigning
     * it.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.FamilyMemberHistory)
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    override var text: Narrative? = null

    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    /**
     * The body is empty, so a call reads nothing from the bundle and changes no field.
     */
    override fun resolveReferences(bundle: Bundle) {

    }

}
