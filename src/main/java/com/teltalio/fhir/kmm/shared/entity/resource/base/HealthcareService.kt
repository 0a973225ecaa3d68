package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Attachment
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.HealthcareServiceAvailableTimeComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.HealthcareServiceEligibilityComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.HealthcareServiceNotAvailableComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * @property id The logical id of the resource, as used in the URL for the resource.
 * @property meta The metadata about the resource. This is content that is maintained by the
 *   infrastructure. Changes to the content might not always be associated with version changes to
 *   the resource.
 * @property implicitRules A reference to a set of rules that were followed when the resource was
 *   constructed, and which must be understood when processing the content. Often, this is a
 *   reference to an implementation guide that defines the special rules along with other profiles
 *   etc.
 * @property language The base language in which the resource is written.
 * @property resourceType The type of resource this instance represents.
 * @property text A human-readable narrative that contains a summary of the resource and can be used
 *   to represent the content of the resource to a human. The narrative need not encode all the
 *   structured data, but is required to contain sufficient detail to make it "clinically safe" for
 *   a human to just read the narrative. Resource definitions may define what content should be
 *   represented in the narrative to ensure clinical safety.
 * @property contained These resources do not have an independent existence apart from the resource
 *   that contains them - they cannot be identified independently, and nor can they have their own
 *   independent transaction scope.
 * @property extension May be used to represent additional information that is not part of the
 *   basic definition of the resource. To make the use of extensions safe and manageable, there is a
 *   strict set of governance applied to the definition and use of extensions. Though any
 *   implementer can define an extension, there is a set of requirements that SHALL be met as part
 *   of the definition of the extension.
 * @property modifierExtension May be used to represent additional information that is not part of
 *   the basic definition of the resource and that modifies the understanding of the element that
 *   contains it and/or the understanding of the containing element's descendants. Usually modifier
 *   elements provide negation or qualification. To make the use of extensions safe and manageable,
 *   there is a strict set of governance applied to the definition and use of extensions. Though any
 *   implementer is allowed to define an extension, there is a set of requirements that SHALL be
 *   met as part of the definition of the extension. Applications processing a resource are required
 *   to check for modifier extensions. Modifier extensions SHALL NOT change the meaning of any
 *   elements on Resource or DomainResource (including cannot change the meaning of modifierExtension
 *   itself).
 * @property identifier External identifiers for this item.
 * @property active Whether this HealthcareService record is in active use or should not be used
 *   (such as was entered in error).
 * @property providedBy The organization that provides this HealthcareService.
 * @property category Identifies the broad category of service being performed or delivered.
 * @property type The specific type of service that may be delivered or performed.
 * @property specialty Collection of specialties handled by the Healthcare service. This is more of
 *   a medical term.
 * @property location The location(s) where this healthcare service may be provided.
 * @property name Further description of the service as it would be presented to a consumer while
 *   searching.
 * @property comment Any additional description of the service and/or any specific issues not
 *   covered by the other attributes, which can be displayed as further detail under the services
 *   name.
 * @property extraDetails Extra details about the service that can't be placed in the other fields.
 * @property photo If there is a photo/symbol associated with this HealthcareService, it may be
 *   included here to facilitate quick identification of the service in a list.
 * @property telecom List of contacts related to this specific healthcare service.
 * @property coverageArea The location(s) that this service is available to (not where the service
 *   is provided). This is more relevant for outreach/mobile services which are not tied to a
 *   specific location, or should show if a fixed location only provides outreach.
 * @property serviceProvisionCode The code(s) that detail the conditions under which the healthcare
 *   service is available/offered.
 * @property eligibility Does this service have specific eligibility requirements that need to be
 *   met in order to use the service?
 * @property program Programs that this service is applicable to.
 * @property characteristic Collection of characteristics (attributes).
 * @property communication Some services are specifically made available in multiple languages, this
 *   property permits a directory to declare the languages this is offered in. Typically this is
 *   only provided where the service operates in communities with mixed languages used. Do not
 *   duplicate languages expressed in PractitionerRole.communication.
 * @property referralMethod Ways that the service accepts referrals, if this is not provided then
 *   it is implied that no referral is required.
 * @property appointmentRequired Indicates whether or not a prospective consumer will require an
 *   appointment for a particular service at a site to be provided.
 * @property availableTime A collection of times that the Service Site is available.
 * @property notAvailable The HealthcareService is not available during this period of time due to
 *   the provided reason.
 * @property availabilityExceptions A description of site availability exceptions, e.g. public
 *   holiday availability. Succinctly describing all possible exceptions to normal site
 *   availability as details in the available Times and not available Times.
 * @property endpoint Technical endpoints providing access to services operated for the specific
 *   healthcare services defined at this resource.
 */
@Serializable
public class HealthcareService(
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.HealthcareService),
    override var text: Narrative? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val identifier: List<Identifier>? = null,
    public val active: BooleanType? = null,
    public val providedBy: Reference? = null,
    @Transient
    public var providedByTarget: Organization? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val category: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val type: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val specialty: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val location: List<Reference>? = null,
    @Transient
    public var locationTarget: List<Location>? = null,
    public val name: StringType? = null,
    public val comment: StringType? = null,
    public val extraDetails: MarkdownType? = null,
    public val photo: Attachment? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val telecom: List<ContactPoint>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val coverageArea: List<Reference>? = null,
    @Transient
    public var coverageAreaTarget: List<Location>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val serviceProvisionCode: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val eligibility: List<HealthcareServiceEligibilityComponent>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val program: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val characteristic: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val communication: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val referralMethod: List<CodeableConcept>? = null,
    public val appointmentRequired: BooleanType? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val availableTime: List<HealthcareServiceAvailableTimeComponent>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val notAvailable: List<HealthcareServiceNotAvailableComponent>? = null,
    public val availabilityExceptions: StringType? = null,
    @Serializable(with = SingleToListSerializer::class)
    public val endpoint: List<Reference>? = null,
    @Transient
    public var endpointTarget: List<Endpoint>? = null,
) : DomainResource() {
    // Fills the transient *Target fields from the serialized Reference fields by looking each
    // reference value up in the bundle. The order is coverageArea, endpoint, location, then
    // providedBy; a failure partway through leaves the targets already assigned in place. A null
    // source list leaves the matching target list null, and an empty source list gives an empty
    // target list. Calling this again overwrites every target, including setting a target back to
    // null when its source is null. The targets are @Transient, so they are neither written nor
    // read by serialization and stay null after decoding until this method runs.
    override fun resolveReferences(bundle: Bundle) {
        // A referenced entry that is missing or of another type aborts with FhirParsingException
        this.coverageAreaTarget = this.coverageArea?.mapNotNull { idHolder ->

            idHolder.reference?.getVal()?.let { id ->
                val resource = getEntryWithId(
                    bundle = bundle,
                    id = id
                )
                // The safe cast yields null both when no entry has this id and when the entry is
                // not a Location, so either case throws FhirParsingException, and the message then
                // shows null for type and id when nothing was found. Because the throw sits inside
                // mapNotNull, a bad reference aborts the whole resolution rather than being
                // dropped from the list; only references whose reference or value is null are
                // skipped.
                resource as? Location ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Location::class.java}"
                )
            }
        }
        // An endpoint list whose references all lack a value gives an empty endpointTarget, not
        // null; only a null endpoint list leaves endpointTarget null.
        this.endpointTarget = this.endpoint?.mapNotNull { idHolder ->

            idHolder.reference?.getVal()?.let { id ->
                val resource = getEntryWithId(
                    bundle = bundle,
                    id = id
                )
                // Same rule as for coverageArea: the entry must exist in the bundle and be an
                // Endpoint, otherwise FhirParsingException is thrown. coverageAreaTarget has
                // already been assigned by the time this can throw, so a failure here leaves the
                // object partly resolved, with coverageAreaTarget set and the later targets
                // keeping their previous values.
                resource as? Endpoint ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Endpoint::class.java}"
                )
            }
        }
        this.locationTarget = this.location?.mapNotNull { idHolder ->

            idHolder.reference?.getVal()?.let { id ->
                val resource = getEntryWithId(
                    bundle = bundle,
                    id = id
                )
                // Location references resolve under the same rule as coverageArea, and both may
                // point at the same bundle entry; each list holds the instance returned by
                // getEntryWithId for its id, in the order of the source references, with null
                // references skipped. For example, location entries [ref "loc-1", ref without
                // value, ref "loc-2"] give a locationTarget of two Locations.
                resource as? Location ?: throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Location::class.java}"
                )
            }
        }
        // providedBy is a single reference, so providedByTarget stays null when providedBy, its
        // reference or that reference's value is null, and no lookup is made. When an id is
        // present, the entry must be an Organization or FhirParsingException is thrown.
        this.providedByTarget = this.providedBy?.reference?.getVal()?.let { id ->
            val resource = getEntryWithId(
                bundle = bundle,
                id = id
            )
            // The message names Organization::class.java, so building it relies on the JVM class
            // reference rather than a multiplatform equivalent.
            resource as? Organization ?: throw FhirParsingException(
                "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Organization::class.java}"
            )
        }
    }
}
