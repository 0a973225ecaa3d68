/*
 * Models the Endpoint resource for kotlinx serialization. Its fields mirror the resource's JSON
 * elements, and the list-valued ones are decoded through SingleToListSerializer. The
 * managingOrganizationTarget link is not serialized. It is filled only when resolveReferences is
 * called with a Bundle, which must happen after decoding and after that bundle's entries exist.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * FHIR Endpoint resource.
 */
@Serializable
class Endpoint : DomainResource() {

    public override var id: IdType? = null

    public override var meta: Meta? = null

    public override var implicitRules: UriType? = null

    public override var language: CodeType? = null

    /**
     * The default applies when the decoded JSON lacks resourceType, so every instance carries the
     * Endpoint type unless the input states another one.
     */
    public override var resourceType: Enumeration<ResourceType> =
        Enumeration(ResourceType.Endpoint)

    public override var text: Narrative? = null

    /**
     * The overridden base members stay var, while the Endpoint-specific elements below are val and
     * get their values only through decoding.
     */
    @Serializable(with = SingleToListSerializer::class)
    public override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    public override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    public override var modifierExtension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    public val identifier: List<Identifier>? = null

    public val status: Enumeration<EndpointStatus>? = null

    public val connectionType: Coding? = null

    public val name: StringType? = null

    public val managingOrganization: Reference? = null

    /**
     * Organization resolved from [managingOrganization] by [resolveReferences]; not serialized.
     */
    @Transient
    public var managingOrganizationTarget: Organization? = null

    @Serializable(with = SingleToListSerializer::class)
    public val contact: List<ContactPoint>? = null

    public val period: Period? = null

    @Serializable(with = SingleToListSerializer::class)
    public val payloadType: List<CodeableConcept>? = null

    @Serializable(with = SingleToListSerializer::class)
    public val payloadMimeType: List<String>? = null

    public val address: UrlType? = null

    @Serializable(with = SingleToListSerializer::class)
    public val header: List<String>? = null


    /**
     * Resolves [managingOrganization] against the entries of [bundle]
     * and stores the result in [managingOrganizationTarget].
     *
     * @param bundle [Bundle] to look up the referenced resources in
     */
    override fun resolveReferences(bundle: Bundle) {
        // The chain short-circuits. A missing managingOrganization, or one without a reference
        // value, sets the target to null without any bundle lookup. The target is overwritten on
        // every call, so calling again with another bundle replaces an earlier result.
        managingOrganizationTarget = managingOrganization?.let { organizationReference ->
            organizationReference.reference?.value?.let { entryId ->
                val resource = getEntryWithId(bundle, entryId)
                // A null from getEntryWithId also fails this check, because null is never an
                // Organization. A missing entry therefore throws too, with 'null' shown for both
                // type and id. An entry of another type, for example a Patient, throws and names
                // that type.
                if (resource !is Organization) {
                    throw FhirParsingException(
                        "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Organization::class}"
                    )
                }
                // After the type check, the compiler smart-casts resource to Organization, so this
                // value becomes the stored target.
                resource
            }
        }
    }
}
