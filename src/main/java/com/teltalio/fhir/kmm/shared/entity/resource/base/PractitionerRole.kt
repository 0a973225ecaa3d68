package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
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
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.PractitionerRoleAvailableTimeComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.PractitionerRoleNotAvailableComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Practitioners may have different roles that can result in them having different access to other
 * resources based on the role they are acting under,
The role may also identify the 'extended practitioner attributes' for that role of a practitioner, such as the time/location they are available to perform that role at e.g. ambulances are crewed by a specific team at a set location of the crews review the specific roles at their ambulance station.
 */
@Serializable
class PractitionerRole(

	/**
     * The logical id of the resource, as used in the URL for the resource. Once assigned, this value
     * never changes.
     */
	override var id: IdType? = null,
	
	/**
     * The metadata about the resource. This is content that is maintained by the infrastructure.
     * Changes to the content might not always be associated with version changes to the resource.
     */
	override var meta: Meta? = null,
	
	/**
     * A reference to a set of rules that were followed when the resource was constructed, and which
     * must be understood when processing the content. Often, this is a reference to an
     * implementation guide that defines the special rules along with other profiles etc.
     */
	override var implicitRules: UriType? = null,
	
	/**
     * The base language in which the resource is written.
     */
	override var language: CodeType? = null,
	override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.PractitionerRole),
	/**
     * A human-readable narrative that contains a summary of the resource and can be used to
     * represent the content of the resource to a human. The narrative need not encode all the
     * structured data, but is required to contain sufficient detail to make it "clinically safe" for
     * a human to just read the narrative. Resource definitions may define what content should be
     * represented in the narrative to ensure clinical safety.
     */
	override var text: Narrative? = null,
	/**
     * These resources do not have an independent existence apart from the resource that contains
     * them - they cannot be identified independently, and nor can they have their own independent
     * transaction scope.
     */
	@Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,
	/**
     * May be used to represent additional information that is not part of the basic definition of
     * the resource. To make the use of extensions safe and manageable, there is a strict set of
     * governance  applied to the definition and use of extensions. Though any implementer can define
     * an extension, there is a set of requirements that SHALL be met as part of the definition of the
     * extension.
     */
	@Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
	/**
     * May be used to represent additional information that is not part of the basic definition of
     * the resource and that modifies the understanding of the element that contains it and/or the
     * understanding of the containing element's descendants. Usually modifier elements provide
     * negation or qualification. To make the use of extensions safe and manageable, there is a strict
     * set of governance applied to the definition and use of extensions. Though any implementer is
     * allowed to define an extension, there is a set of requirements that SHALL be met as part of the
     * definition of the extension. Applications processing a resource are required to check for
     * modifier extensions.  Modifier extensions SHALL NOT change the meaning of any elements on
     * Resource or DomainResource (including cannot change the meaning of modifierExtension itself).
     */
	@Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,
	
	@Serializable(with = SingleToListSerializer::class)
    val identifier: List<Identifier>? = null,
	val active: BooleanType? = null,
	val period: Period? = null,
	val practitioner: Reference? = null,
	@Transient
	 var practitionerTarget: Practitioner? = null,
	val organization: Reference? = null,
	@Transient
	 var organizationTarget: Organization? = null,
	@Serializable(with = SingleToListSerializer::class)
    val code: List<CodeableConcept>? = null,
	@Serializable(with = SingleToListSerializer::class)
    val specialty: List<CodeableConcept>? = null,
	@Serializable(with = SingleToListSerializer::class)
    val location: List<Reference>? = null,
	@Transient
	 var locationTarget: List<Location>? = null,
	@Serializable(with = SingleToListSerializer::class)
    val healthcareService: List<Reference>? = null,
	@Transient
	 var healthcareServiceTarget: List<HealthcareService>? = null,
	@Serializable(with = SingleToListSerializer::class)
    val telecom: List<ContactPoint>? = null,
	@Serializable(with = SingleToListSerializer::class)
    val availableTime: List<PractitionerRoleAvailableTimeComponent>? = null,
	@Serializable(with = SingleToListSerializer::class)
    val notAvailable: List<PractitionerRoleNotAvailableComponent>? = null,
	val availabilityExceptions: StringType? = null,
	@Serializable(with = SingleToListSerializer::class)
    val endpoint: List<Reference>? = null,
	@Transient
	 var endpointTarget: List<Endpoint>? = null
) : DomainResource() {

    // Fills the transient target fields from the entries of the given bundle. The targets are
    // never serialized, so after decoding they stay null until this runs. Each target is assigned
    // only after its whole list resolves; if a later lookup throws, the targets set earlier in
    // this method keep their new values and the rest keep their old ones.
    override fun resolveReferences(bundle: Bundle) {
        // A null reference list sets the target to null; an empty one gives an empty list.
        endpointTarget = endpoint?.mapNotNull {
            // A reference without a literal value is skipped rather than failing, so the target
            // list can be shorter than the reference list and its indices need not line up. Two
            // references where one has no value give a one-element target list.
            val ref = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, ref)
            // A lookup that yields null fails here just like an entry of the wrong type, because
            // the safe cast of null is null; the message then reads type 'null' and id 'null'.
            entry as? Endpoint ?: throw FhirParsingException(
                "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Endpoint::class.java}"
            )
        }

        // Same rules as the endpoints: references without a value are skipped, and a missing or
        // wrongly typed entry throws.
        healthcareServiceTarget = healthcareService?.mapNotNull {
            val ref = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, ref)
            entry as? HealthcareService ?: throw FhirParsingException(
                "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${HealthcareService::class.java}"
            )
        }

        // Same rules as the endpoints: references without a value are skipped, and a missing or
        // wrongly typed entry throws.
        locationTarget = location?.mapNotNull {
            val ref = it.reference?.value ?: return@mapNotNull null
            val entry = getEntryWithId(bundle, ref)
            entry as? Location ?: throw FhirParsingException(
                "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Location::class.java}"
            )
        }

        // Unlike the list fields, a single reference that is absent or has no value sets the
        // target to null, replacing whatever was resolved before.
        organizationTarget = organization?.let {
            val ref = it.reference?.value
            ref?.run {
                val entry = getEntryWithId(bundle, this)
                entry as? Organization ?: throw FhirParsingException(
                    "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Organization::class.java}"
                )
            }
        }

        // Same rules as the organization: no reference or no value gives null, and a missing or
        // wrongly typed entry throws.
        practitionerTarget = practitioner?.let {
            val ref = it.reference?.value
            ref?.run {
                val entry = getEntryWithId(bundle, this)
                entry as? Practitioner ?: throw FhirParsingException(
                    "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Practitioner::class.java}"
                )
            }
        }
    }

}
