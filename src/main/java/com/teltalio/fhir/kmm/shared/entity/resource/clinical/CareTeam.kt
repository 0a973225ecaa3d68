/*
 * Holds a serializable CareTeam resource whose reference fields each pair with a transient target
 * field that stays null after deserialization. Calling resolveReferences with a Bundle fills those
 * targets by looking up each reference value among the bundle entries and checking the entry's
 * type. The participant components then resolve their own references against the same bundle. Only
 * the reference fields are serialized; the targets hold nothing but links made in memory.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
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
import com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.CareTeamParticipantComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public class CareTeam (
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.CareTeam),
    override var text: Narrative? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    public var identifier: List<Identifier>? = null,
    public var status: Enumeration<CareTeamStatus>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var category: List<CodeableConcept>? = null,
    public var name: StringType? = null,
    public var subject: Reference? = null,
    @Transient
    public var subjectTarget: Resource? = null,
    public var encounter: Reference? = null,
    @Transient
    public var encounterTarget: Encounter? = null,
    public var period: Period? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var participant: List<CareTeamParticipantComponent>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var reasonCode: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var reasonReference: List<Reference>? = null,
    @Transient
    public var reasonReferenceTarget: List<Condition>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var managingOrganization: List<Reference>? = null,
    @Transient
        public var managingOrganizationTarget: List<Organization>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var telecom: List<ContactPoint>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var note: List<FhirAnnotation>? = null,
): DomainResource() {
    // Looks up each reference in the bundle; an entry of the wrong type (or none) is a parsing error.
    override fun resolveReferences(bundle: Bundle) {
        // When encounter, its reference or the reference's value is null, no lookup is made and
        // encounterTarget is set to null, which clears any earlier target.
        encounterTarget =
            encounter
                ?.reference
                ?.value
                ?.let {
                    // The message below reads entry with ?., so a missing entry gives a null here.
                    // The cast then fails and the message shows 'null' for both type and id.
                    val entry = getEntryWithId(bundle, it)
                    entry as? Encounter
                        ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Encounter::class}")
                }
        // Targets are assigned one field at a time, so an exception in a later lookup leaves the
        // fields resolved before it already set.
        managingOrganizationTarget =
            managingOrganization
                ?.mapNotNull { reference ->
                    reference.reference
                        ?.value
                        ?.let {
                            // mapNotNull drops references without a value, so the target list can
                            // be shorter than managingOrganization and its indexes need not line
                            // up. For example, three references with the middle one lacking a
                            // value give a two-element list.
                            val entry = getEntryWithId(bundle, it)
                            // A found entry that is not an Organization also throws; it is never
                            // skipped.
                            entry as? Organization
                                ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Organization::class}")
                        }
                }
        // A null reasonReference gives a null target, while an empty list gives an empty target
        // list.
        reasonReferenceTarget =
            reasonReference
                ?.mapNotNull { reference ->
                    reference.reference
                        ?.value
                        ?.let {
                            // Each reference value is looked up on its own, so two references with
                            // the same value give the same Condition twice in the list.
                            val entry = getEntryWithId(bundle, it)
                            entry as? Condition
                                ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Condition::class}")
                        }
                }
        // subjectTarget is typed as Resource, so this lookup does not limit the subject to any
        // particular kind of resource.
        subjectTarget =
            subject
                ?.reference
                ?.value
                ?.let {
                    val entry = getEntryWithId(bundle, it)
                    // Because the cast only asks for Resource, the throw can fire only when the
                    // entry is not a Resource, for example when no entry matches.
                    entry as? Resource
                        ?: throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class}")
                }
        // Participants are resolved last, so a failure in any lookup above stops before their
        // references are touched.
        participant?.forEach { it.resolveReferences(bundle) }
    }
}
