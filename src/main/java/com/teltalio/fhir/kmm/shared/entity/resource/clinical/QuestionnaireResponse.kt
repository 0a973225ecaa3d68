/*
 * Models a FHIR QuestionnaireResponse as a kotlinx-serializable class that holds only the
 * resource-wide fields it overrides from NotUsedResource. All of these fields are nullable and
 * start as null, except the resource type. The three list fields are serialized through
 * SingleToListSerializer, and the reference-resolution hook does nothing.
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
 * A structured set of questions and their answers.
 * Only the common resource elements are kept; references are not resolved.
 */
@Serializable
class QuestionnaireResponse : NotUsedResource() {
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    /**
     * The default is fixed to QuestionnaireResponse, so a newly constructed instance already names
     * its own type without the caller setting it.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.QuestionnaireResponse)
    override var text: Narrative? = null
    /**
     * Contained resources use SingleToListSerializer instead of the default list serializer, like
     * both extension lists below.
     */
    @Serializable(SingleToListSerializer::class)
    override var contained: List<Resource>? = null
    @Serializable(SingleToListSerializer::class)
    override var extension: List<Extension>? = null
    @Serializable(SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    /**
     * The body is empty, so any resources in contained are not visited and their references stay
     * as they were.
     */
    override fun resolveReferences(bundle: Bundle) {}
}
