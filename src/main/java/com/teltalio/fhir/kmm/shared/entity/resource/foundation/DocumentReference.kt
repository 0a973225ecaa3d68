/*
 * Models a clinical document reference as a serializable domain resource holding plain data plus
 * Reference fields. After decoding, resolveReferences takes a Bundle and fills the transient
 * target fields by looking up each reference's string value in it. It then passes the same bundle
 * to the context, content and relatesTo components. The target fields are not serialized, so they
 * start as null after decoding and are set only when resolveReferences runs; a later call
 * overwrites them from the new bundle.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.DocumentReferenceContentComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.DocumentReferenceContextComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.DocumentReferenceRelatesToComponent
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable

/**
 * resourceType defaults to the DocumentReference enum value, so a freshly built instance reports
 * its own type. Fields annotated with SingleToListSerializer use that serializer instead of the
 * default list serializer.
 */
@Serializable
class DocumentReference (
        override var id: IdType? = null,
        override var meta: Meta? = null,
        override var implicitRules: UriType? = null,
        override var language: CodeType? = null,
        override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.DocumentReference),
        override var text: Narrative? = null,
        @Serializable(with = SingleToListSerializer::class)
        override var contained: List<Resource>? = null,
        @Serializable(with = SingleToListSerializer::class)
        override var extension: MutableList<Extension>? = null,
        @Serializable(with = SingleToListSerializer::class)
        override var modifierExtension: MutableList<Extension>? = null,
        val masterIdentifier: Identifier? = null,
        @Serializable(with = SingleToListSerializer::class)
        val identifier: MutableList<Identifier>? = null,
        val status: Enumeration<DocumentReferenceStatus>? = null,
        val docStatus: Enumeration<ReferredDocumentStatus>? = null,
        val type: CodeableConcept? = null,
        @Serializable(with = SingleToListSerializer::class)
        val category: MutableList<CodeableConcept>? = null,
        val subject: Reference? = null,
        @kotlinx.serialization.Transient
        var subjectTarget: Resource? = null,
        val date: InstantType? = null,
        @Serializable(with = SingleToListSerializer::class)
        val author: MutableList<Reference>? = null,
        @kotlinx.serialization.Transient
        var authorTarget: List<Resource>? = null,
        val authenticator: Reference? = null,
        @kotlinx.serialization.Transient
        var authenticatorTarget: Resource? = null,
        val custodian: Reference? = null,
        @kotlinx.serialization.Transient
        var custodianTarget: Organization? = null,
        @Serializable(with = SingleToListSerializer::class)
        val relatesTo: MutableList<DocumentReferenceRelatesToComponent>? = null,
        val description: StringType? = null,
        @Serializable(with = SingleToListSerializer::class)
        val securityLabel: MutableList<CodeableConcept>? = null,
        @Serializable(with = SingleToListSerializer::class)
        val content: MutableList<DocumentReferenceContentComponent>? = null,
        val context: DocumentReferenceContextComponent? = null,

        ): DomainResource() {

    // Each target is reassigned on every call. If a reference is missing or has no value, its
    // target becomes null instead of keeping the earlier result.
    override fun resolveReferences(bundle: Bundle) {
        // The nested lets leave subjectTarget null when subject, its reference or that reference's
        // value is null. Otherwise the looked-up entry is cast to Resource.
        subjectTarget = subject?.let { it.reference?.value?.let { ref -> getEntryWithId(bundle, ref).cast<Resource>() } }
        // mapNotNull drops authors with no reference value and keeps the rest in their order. For
        // example, three authors where the second lacks a value give a two-element list. When
        // author itself is null, the target is null rather than empty.
        authorTarget = author?.mapNotNull { subj -> subj.reference?.value?.let { ref -> getEntryWithId(bundle, ref).cast<Resource>() } }?.toMutableList()
        authenticatorTarget = authenticator?.let { it.reference?.value?.let { ref -> getEntryWithId(bundle, ref).cast<Resource>() } }
        // Here the cast narrows to Organization, so an entry found for the custodian that is
        // another resource type gives null.
        custodianTarget = custodian?.let { it.reference?.value?.let { ref -> getEntryWithId(bundle, ref).cast<Organization>() } }
        // Each component resolves its own references against the same bundle. A null context or
        // list is skipped without error.
        context?.resolveReferences(bundle)
        content?.forEach { it.resolveReferences(bundle) }
        relatesTo?.forEach { it.resolveReferences(bundle) }
    }
}

// Casts a looked-up entry to T; an entry of another type gives null.
private inline fun <reified T : Resource> Resource.cast(): T? = this as? T
