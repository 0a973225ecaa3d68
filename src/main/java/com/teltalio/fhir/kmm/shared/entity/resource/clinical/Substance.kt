/*
 * Models a substance resource as a serializable DomainResource that carries identifiers, a status,
 * categories, a code, a description, instances and ingredients. Every field is nullable and
 * defaults to null, except resourceType. Each list-valued field is routed through
 * SingleToListSerializer. Each element of contained is additionally serialized polymorphically
 * through ResourceSerializer, so mixed resource types can sit in one list.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.SubstanceIngredientComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.SubstanceInstanceComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.ResourceSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * resourceType defaults to Enumeration(ResourceType.Substance), so a newly built instance already
 * carries its type tag without the caller setting it. The field is still a var and can be
 * reassigned. The status, identifier, category, instance and ingredient fields are not inherited
 * and appear only on this class.
 */
@Serializable
class Substance(
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Substance),
    override var text: Narrative? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<@Serializable(with = ResourceSerializer::class) Resource>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var identifier: MutableList<Identifier>? = null,
    var status: Enumeration<FHIRSubstanceStatus>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var category: MutableList<CodeableConcept>? = null,
    var code: CodeableConcept? = null,
    var description: StringType? = null,
    @Serializable(with = SingleToListSerializer::class)
    var instance: MutableList<SubstanceInstanceComponent>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var ingredient: MutableList<SubstanceIngredientComponent>? = null
) : DomainResource() {
    /**
     * The body is empty, so calling this with any bundle leaves every field unchanged. That
     * includes the contained resources and the instance and ingredient components, since none of
     * them are visited here.
     */
    override fun resolveReferences(bundle: Bundle) {
        // nothing to resolve
    }
}
