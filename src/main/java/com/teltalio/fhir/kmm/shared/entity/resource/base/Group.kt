/*
 * Models a group as a serializable domain resource. The group's own fields are filled by
 * kotlinx.serialization, and its list fields use SingleToListSerializer. The managing-entity
 * target is not part of the serialized form. It stays null until resolveReferences is called with
 * a Bundle, which looks it up and then hands the same bundle to each member component.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.GroupCharacteristicComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.GroupMemberComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Group(
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Group),
    override var text: Narrative? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null,
    var active: BooleanType? = null,
    var type: Enumeration<GroupType>? = null,
    var actual: BooleanType? = null,
    var code: CodeableConcept? = null,
    var name: StringType? = null,
    var quantity: UnsignedIntType? = null,
    var managingEntity: Reference? = null,
    @Transient
    var managingEntityTarget: Resource? = null,
    @Serializable(with = SingleToListSerializer::class)
    var characteristic: List<GroupCharacteristicComponent>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var member: List<GroupMemberComponent>? = null
) : DomainResource() {

    /**
     * Overwrites managingEntityTarget on every call. If managingEntity, its reference or the
     * reference's value is null, the target becomes null rather than keeping an older value.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Resolve 'target' reference; an entry that is no Resource is a parsing error
        managingEntityTarget = managingEntity?.reference?.value?.let {
            // The result may be null, which is why the error message below reads its fields with
            // safe calls.
            val entry = getEntryWithId(bundle, it)
            // A null entry also fails this check, so a reference that matches no entry throws just
            // like a non-Resource entry.
            if (entry !is Resource) {
                throw FhirParsingException(
                    "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class}"
                )
            }
            // The entry is smart-cast to Resource here and becomes the result of let.
            entry
        }
        // Runs only after the managing entity resolves. If the throw above happens, no member is
        // resolved.
        member?.forEach { it.resolveReferences(bundle) }
    }

}
