/*
 * Models the detail part of a care plan activity as a serializable backbone element and links its
 * references to entries of a bundle. The constructor properties hold the serialized data, and the
 * list-valued ones go through SingleToListSerializer. The resolve method reads reasonReference,
 * performer, goal and location, looks each reference value up with getEntryWithId, and writes the
 * matches into the transient target properties. Call it after deserializing, with the bundle that
 * holds the referenced entries, because the targets stay null until then.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.base.Location
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlanActivityKind
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlanActivityStatus
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Goal
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Details of a planned care plan activity. The `*Target` properties are not
 * serialized; they are filled by [resolveReferences].
 */
@Serializable
public class CarePlanActivityDetailComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var `extension`: MutableList<Extension>? = null,
    public var kind: Enumeration<CarePlanActivityKind>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var instantiatesCanonical: List<CanonicalType>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var instantiatesUri: List<UriType>? = null,
    public var code: CodeableConcept? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var reasonCode: MutableList<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var reasonReference: MutableList<Reference>? = null,
    @Transient
    public var reasonReferenceTarget: List<Resource>? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var goal: MutableList<Reference>? = null,
    @Transient
    public var goalTarget: MutableList<Goal>? = null,
    public var status: Enumeration<CarePlanActivityStatus>? = null,
    public var statusReason: CodeableConcept? = null,
    public var doNotPerform: BooleanType? = null,
    public var scheduled: Type? = null,
    public var location: Reference? = null,
    @Transient
    public var locationTarget: Location? = null,
    @Serializable(with = SingleToListSerializer::class)
    public var performer: MutableList<Reference>? = null,
    @Transient
    public var performerTarget: List<Resource>? = null,
    public var `product`: Type? = null,
    public var dailyAmount: Quantity? = null,
    public var quantity: Quantity? = null,
    public var description: StringType? = null,
) : BackboneElement() {
    /**
     * Looks up the referenced entries in [bundle]; references without a value are skipped,
     * and an entry of an unexpected type raises a [FhirParsingException].
     */
    override fun resolveReferences(bundle: Bundle) {
        // Reads the mutable property once into a local, so the null check and the mapping both
        // work on the same list.
        val reasonReferenceOrNull = reasonReference
        // Each call replaces the earlier target list. mapNotNull drops references whose reference
        // or value is null, so the targets need not line up by index with the sources. For
        // example, three references where the middle one has no value give a two-element target
        // list.
        reasonReferenceTarget = reasonReferenceOrNull?.mapNotNull { reference ->
            val resourceReference = reference.reference?.value
            val target = resourceReference?.let {
                val entry = getEntryWithId(bundle, it)
                // This check is also true when getEntryWithId returns null, so an id that is not
                // in the bundle throws too. In that case the message reports the type as 'null'.
                if (entry !is Resource) {
                    throw FhirParsingException(
                        "Resource with type '${entry?.let { found -> found::class.simpleName }}' and id '$it' cannot be cast to class ${Resource::class.simpleName}"
                    )
                }
                // Past the check, entry is smart-cast to Resource, so the lambda yields a non-null
                // Resource.
                entry
            }
            target
        }?.toMutableList()
        val performerOrNull = performer
        // Follows the same rules as the reason targets; the lambda parameter shadows the performer
        // property inside the block.
        performerTarget = performerOrNull?.mapNotNull { performer ->
            val performerReference = performer.reference?.value
            val target = performerReference?.let {
                val entry = getEntryWithId(bundle, it)
                if (entry !is Resource) {
                    throw FhirParsingException(
                        "Resource with type '${entry?.let { found -> found::class.simpleName }}' and id '$it' cannot be cast to class ${Resource::class.simpleName}"
                    )
                }
                entry
            }
            target
        }?.toMutableList()
        val goalOrNull = goal
        // Goals use a narrower check than reasons and performers. An entry that exists in the
        // bundle but is not a Goal still throws, rather than being kept or skipped.
        goalTarget = goalOrNull?.mapNotNull { goal ->
            val goalReference = goal.reference?.value
            val target = goalReference?.let {
                val entry = getEntryWithId(bundle, it)
                if (entry !is Goal) {
                    throw FhirParsingException(
                        "Resource with type '${entry?.let { found -> found::class.simpleName }}' and id '$it' cannot be cast to class ${Goal::class.simpleName}"
                    )
                }
                entry
            }
            target
        }?.toMutableList()
        // A null location, reference or value makes locationTarget null, which overwrites any
        // earlier resolved location.
        val locationReference = location?.reference
        locationTarget = locationReference?.value?.let { reference ->
            val entry = getEntryWithId(bundle, reference)
            // Only a Location passes. A missing entry or any other resource type throws and stops
            // resolution, so the targets assigned above stay set while locationTarget keeps its
            // old value.
            if (entry !is Location) {
                throw FhirParsingException(
                    "Resource with type '${entry?.let { found -> found::class.simpleName }}' and id '$reference' cannot be cast to class ${Location::class.simpleName}"
                )
            }
            entry
        }
    }
}
