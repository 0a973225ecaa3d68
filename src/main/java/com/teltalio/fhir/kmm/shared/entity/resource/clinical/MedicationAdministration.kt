/*
 * Declares a serializable FHIR MedicationAdministration resource that holds only the common
 * resource fields, with a reference-resolution step that does nothing.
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

/**
 * Only the base resource fields overridden below are declared, each defaulting to null except
 * resourceType, so the class carries no administration-specific data.
 */
@Serializable
class MedicationAdministration : NotUsedResource() {
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    /**
     * Unlike the other fields, this one is non-null and preset to
     * ResourceType.MedicationAdministration, so a newly built instance already names its own type.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.MedicationAdministration)
    override var text: Narrative? = null

    /**
     * Like extension and modifierExtension below, this list is read and written through
     * SingleToListSerializer instead of the default list serializer.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    // This resource holds no references to resolve.
    override fun resolveReferences(bundle: Bundle) {
    }
}
