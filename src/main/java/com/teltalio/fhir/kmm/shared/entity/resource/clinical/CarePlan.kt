/*
 * Models a care plan as a serializable resource whose reference fields are stored as written and
 * whose matching transient target fields hold the resources those references point to.
 * Deserialization fills only the serializable fields, so each target stays null until
 * resolveReferences is called with a Bundle that holds the referenced entries. That method looks
 * up each reference value with getEntryWithId, casts the entry through castTo, and then hands the
 * same bundle to every activity component so nested references resolve too. Calling it again
 * overwrites every target field.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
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
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.CarePlanActivityComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.reflect.KClass
import kotlin.reflect.safeCast

@Serializable
class CarePlan : DomainResource() {

    override var id: IdType? = null;

    override var meta: Meta? = null;

    override var implicitRules: UriType? = null;

    override var language: CodeType? = null;

    /**
     * Defaults to the CarePlan type, so a newly built instance already carries its resource type.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.CarePlan)

    override var text: Narrative? = null;

    /**
     * The SingleToListSerializer on this and the other list fields is applied per field, so each
     * list field is read and written through it.
     */
    override var contained: @Serializable(with = SingleToListSerializer::class)List<Resource>? = null;

    override var extension: @Serializable(with = SingleToListSerializer::class)List<Extension>? = null;

    override var modifierExtension: @Serializable(with = SingleToListSerializer::class)List<Extension>? = null;

    var identifier: @Serializable(with = SingleToListSerializer::class)List<Identifier>? = null;

    var instantiatesCanonical: @Serializable(with = SingleToListSerializer::class)List<CanonicalType>? = null;

    var instantiatesUri: @Serializable(with = SingleToListSerializer::class)List<UriType>? = null;

    var basedOn: @Serializable(with = SingleToListSerializer::class)List<Reference>? = null;
    /**
     * Transient fields are skipped by kotlinx.serialization and need a default, so after decoding
     * this stays null until resolveReferences runs.
     */
    @Transient
    var basedOnTarget: List<CarePlan>? = null;

    var replaces: @Serializable(with = SingleToListSerializer::class)List<Reference>? = null;
    @Transient
    var replacesTarget: List<CarePlan>? = null;

    var partOf: @Serializable(with = SingleToListSerializer::class)List<Reference>? = null;
    @Transient
    var partOfTarget: List<CarePlan>? = null;

    var status: Enumeration<CarePlanStatus>? = null;

    var intent: Enumeration<CarePlanIntent>? = null;

    var category: @Serializable(with = SingleToListSerializer::class)List<CodeableConcept>? = null;

    var title: StringType? = null;

    var description: StringType? = null;

    var subject: Reference? = null;
    @Transient
    var subjectTarget: Resource? = null;

    var encounter: Reference? = null;
    @Transient
    var encounterTarget: Encounter? = null;

    var period: Period? = null;

    var created: DateTimeType? = null;

    var author: Reference? = null;
    @Transient
    var authorTarget: Resource? = null;

    var contributor: @Serializable(with = SingleToListSerializer::class)List<Reference>? = null;
    @Transient
    var contributorTarget: List<Resource>? = null;

    var careTeam: @Serializable(with = SingleToListSerializer::class)List<Reference>? = null;
    @Transient
    var careTeamTarget: List<CareTeam>? = null;

    var addresses: @Serializable(with = SingleToListSerializer::class)List<Reference>? = null;
    @Transient
    var addressesTarget: List<Condition>? = null;

    var supportingInfo: @Serializable(with = SingleToListSerializer::class)List<Reference>? = null;
    @Transient
    var supportingInfoTarget: List<Resource>? = null;

    var goal: @Serializable(with = SingleToListSerializer::class)List<Reference>? = null;
    @Transient
    var goalTarget: List<Goal>? = null;

    var activity: @Serializable(with = SingleToListSerializer::class)List<CarePlanActivityComponent>? = null;

    var note: @Serializable(with = SingleToListSerializer::class)List<FhirAnnotation>? = null;

    override fun resolveReferences(bundle: Bundle) {
        // References with no reference value, and entries that are not CarePlans, are dropped by
        // mapNotNull, so the target list can be shorter than basedOn and its indexes need not
        // match. Example: three references, one with no value and one naming a Goal, give a
        // one-element list. A null basedOn gives null, and an empty one gives an empty list.
        basedOnTarget = basedOn?.mapNotNull { reference ->
            reference.reference?.value?.let { referenceValue ->
                getEntryWithId(bundle, referenceValue).castTo(CarePlan::class)
            }
        }

        // Same rules as basedOn: only entries that cast to CarePlan are kept.
        replacesTarget = replaces?.mapNotNull { reference ->
            reference.reference?.value?.let { referenceValue ->
                getEntryWithId(bundle, referenceValue).castTo(CarePlan::class)
            }
        }

        // Same rules as basedOn, applied to partOf.
        partOfTarget = partOf?.mapNotNull { reference ->
            reference.reference?.value?.let { referenceValue ->
                getEntryWithId(bundle, referenceValue).castTo(CarePlan::class)
            }
        }
        // Casting to Resource accepts an entry of any resource type, so this is null only when
        // subject or its reference value is null, or when the lookup gives no castable entry.
        subjectTarget = subject?.let { subject ->
            subject.reference?.value?.let {
                getEntryWithId(bundle, it).castTo(Resource::class)
            }
        }
        // An entry found for the encounter that is not an Encounter leaves encounterTarget null
        // rather than failing.
        encounterTarget = encounter?.let { encounter ->
            encounter.reference?.value?.let {
                getEntryWithId(bundle, it).castTo(Encounter::class)
            }
        }
        // Like subject, the author may be any resource type.
        authorTarget = author?.let { author ->
            author.reference?.value?.let {
                getEntryWithId(bundle, it).castTo(Resource::class)
            }
        }

        // Any resource type is kept, so only references without a value drop out of the list.
        contributorTarget = contributor?.mapNotNull { reference ->
            reference.reference?.value?.let { referenceValue ->
                getEntryWithId(bundle, referenceValue).castTo(Resource::class)
            }
        }
        // Entries that are not CareTeam resources are dropped, shortening the list.
        careTeamTarget = careTeam?.mapNotNull { reference ->
            reference.reference?.value?.let { referenceValue ->
                getEntryWithId(bundle, referenceValue).castTo(CareTeam::class)
            }
        }
        // Only Condition entries survive, so references to other types vanish from
        // addressesTarget.
        addressesTarget = addresses?.mapNotNull { reference ->
            reference.reference?.value?.let { referenceValue ->
                getEntryWithId(bundle, referenceValue).castTo(Condition::class)
            }
        }
        // Accepts every resource type, as contributor does.
        supportingInfoTarget = supportingInfo?.mapNotNull { reference ->
            reference.reference?.value?.let { referenceValue ->
                getEntryWithId(bundle, referenceValue).castTo(Resource::class)
            }
        }
        // Only Goal entries are kept.
        goalTarget = goal?.mapNotNull { reference ->
            reference.reference?.value?.let { referenceValue ->
                getEntryWithId(bundle, referenceValue).castTo(Goal::class)
            }
        }
        // Runs after this plan's own fields, passing the same bundle down; activity components
        // keep their own target fields.
        activity?.forEach { it.resolveReferences(bundle) }
    };
}

// Casts a looked-up entry to the given class; an entry of another class gives null.
private fun <T : Any> Resource.castTo(type: KClass<T>): T? = type.safeCast(this)
