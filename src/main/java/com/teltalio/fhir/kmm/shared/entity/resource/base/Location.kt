package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Address
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.LocationHoursOfOperationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.LocationPositionComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

/**
 * Details and position information for a physical place where services are
 * provided and resources and participants may be stored, found, contained, or
 * accommodated.
 */
@kotlinx.serialization.Serializable
class Location : DomainResource() {

    /** Identifier for the logical resource which does not change. */
    override var id: IdType? = null

    /**
     * Metadata about the resource which provides versioning,
     * management, and update trace.
     */
    override var meta: Meta? = null

    /** A reference to a set of rules that were followed in the creation of
     * the content. The set of rules may provide further documentation of
     * rules that were followed in its creation/definition. */
    override var implicitRules: UriType? = null

    /**
     * The base language in which the resource is written.
     */
    override var language: CodeType? = null

    /**
     * Indicates the type of the resource. The value must be
     * [ResourceType.Location].
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Location)

    /**
     * A human-readable narrative which contains the textual summary of
     * the resource to be presented to clinicians and other users.
     */
    override var text: Narrative? = null

    /**
     * Internal inline resources defined within the resource which can be
     * used in canonical references instead of external references to
     * other servers.
     */
    @kotlinx.serialization.Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    /**
     * An optional set of extension properties which can be used to
     * provide additional information about the resource.
     */
    @kotlinx.serialization.Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    /**
     * An optional set of modifier extension properties which changes
     * the meaning or interpretation of data represented in the resource.
     * It should be used only when absolutely necessary and when other
     * fields like in [extension] do not apply.
     */
    @kotlinx.serialization.Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    /** Unique code or number identifying the location to its users. */
    @kotlinx.serialization.Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null

    /** The status property covers the general availability of the resource, not the current value which may be covered by the operationStatus. */
    var status: Enumeration<LocationStatus>? = null

    /** The current operational status of the location, e.g. housekeeping or contamination state. */
    var operationalStatus: Coding? = null

    /** Name of the location as used by humans. Does not need to be unique. */
    var name: StringType? = null

    /** A list of alternate names that the location is known as, or was known as in the past. */
    @kotlinx.serialization.Serializable(with = SingleToListSerializer::class)
    var alias: List<StringType>? = null

    /** Description of the Location, which helps in finding or referencing the place. */
    var description: StringType? = null

    /** Indicates whether a resource instance represents a specific location or a class of locations. */
    var mode: Enumeration<LocationMode>? = null

    /** Indicates the type of function performed at the location. */
    @kotlinx.serialization.Serializable(with = SingleToListSerializer::class)
    var type: List<CodeableConcept>? = null

    /** The contact details of communication devices available at the location. This can include phone numbers, fax numbers, mobile numbers, email addresses and web sites. */
    @kotlinx.serialization.Serializable(with = SingleToListSerializer::class)
    var telecom: List<ContactPoint>? = null

    /** Physical location. */
    var address: Address? = null

    /** Physical form of the location, e.g. building, room, vehicle, road. */
    var physicalType: CodeableConcept? = null

    /** The absolute geographic location of the Location, expressed using the WGS84 datum (This is the same co-ordinate system used in KML). */
    var position: LocationPositionComponent? = null

    /** The organization responsible for the provisioning and upkeep of the location. */
    var managingOrganization: Reference? = null

    /** The actual object of the reference. Only for local resolution. */
    @kotlinx.serialization.Transient
    var managingOrganizationTarget: Organization? = null

    /** Another Location of which this Location is physically a part of. */
    var partOf: Reference? = null

    /** The actual object of the reference. Only for local resolution. */
    @kotlinx.serialization.Transient
    var partOfTarget: Location? = null

    /** What days/times during a week is this location usually open (including exceptions). */
    @kotlinx.serialization.Serializable(with = SingleToListSerializer::class)
    var hoursOfOperation: List<LocationHoursOfOperationComponent>? = null

    /** A description of when the locations opening time is different to normal opening hours. */
    var availabilityExceptions: StringType? = null

    /** Technical endpoints providing access to services operated for the location. */
    @kotlinx.serialization.Serializable(with = SingleToListSerializer::class)
    var endpoint: List<Reference>? = null

    /** The actual object of the reference. Only for local resolution. */
    @kotlinx.serialization.Transient
    var endpointTarget: List<Endpoint>? = null

    /**
     * Fills the transient *Target fields from the bundle so callers can follow references locally.
     * A null reference list or object, or a reference without a value, leaves the matching target
     * null. A value the bundle cannot find, or finds with another type, stops parsing with an
     * exception.
     */
    override fun resolveReferences(bundle: Bundle) {
        // A reference that is set but does not point to a resource of the expected type fails parsing
        endpointTarget = endpoint?.mapNotNull { first ->
            first.reference?.value?.let { value ->
                val resource = bundle.getEntryWithId(value)
                // getEntryWithId may return null when no entry has this id; a null result also
                // fails this check, so a dangling reference is reported as an error rather than
                // skipped. The message then shows 'null' for both type and id.
                if (resource !is Endpoint) {
                    // Resolution stops at the first bad reference, so targets assigned earlier in
                    // this method stay set while the later ones keep their previous values.
                    throw FhirParsingException("Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Endpoint::class.java}")
                }
                // mapNotNull drops only the references that have no value. Every reference that
                // has one is either resolved or causes the throw above, so endpointTarget keeps
                // the order of endpoint minus the value-less entries. For example, three endpoints
                // where the second has no reference value give a target list of two.
                resource
            }
        }
        // A single reference with no value gives a null target here, the same as an absent
        // managingOrganization.
        managingOrganizationTarget = managingOrganization?.let { first ->
            first.reference?.value?.let { value ->
                val resource = bundle.getEntryWithId(value)
                // The check is on the Kotlin class of the bundle entry, not on the resourceType
                // field, so an entry must have been deserialized as Organization to pass.
                if (resource !is Organization) {
                    throw FhirParsingException("Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Organization::class.java}")
                }
                resource
            }
        }
        // The target may be this same instance or another Location that refers back. Only the
        // direct reference is resolved, so such a cycle does not cause recursion here.
        partOfTarget = partOf?.let { first ->
            first.reference?.value?.let { value ->
                val resource = bundle.getEntryWithId(value)
                // A reference to a non-Location entry, for example an Organization, fails here
                // even though both are DomainResources.
                if (resource !is Location) {
                    throw FhirParsingException("Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Location::class.java}")
                }
                resource
            }
        }
    }
}
