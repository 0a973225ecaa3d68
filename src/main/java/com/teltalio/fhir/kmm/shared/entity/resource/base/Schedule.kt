/*
 * Models a schedule resource as a kotlinx-serializable class whose fields are read from and
 * written to serialized form. Every serialized list field goes through SingleToListSerializer, and
 * contained resources also go through ResourceSerializer. After decoding, a caller holding the
 * enclosing Bundle can call resolveReferences to fill actorTarget from the actor references. Until
 * that call, actorTarget stays null, and it is never serialized.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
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
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.ResourceSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A container for slots of time that may be available for booking appointments.
 */
@Serializable
public class Schedule : DomainResource() {
    override var id: IdType? = null

    override var meta: Meta? = null

    override var implicitRules: UriType? = null

    override var language: CodeType? = null

    /**
     * Defaults to the Schedule type, so a newly built instance carries its resource type without
     * the caller setting it.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Schedule)

    override var text: Narrative? = null

    /**
     * Each element is serialized with ResourceSerializer, while the list as a whole goes through
     * SingleToListSerializer.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<@Serializable(with = ResourceSerializer::class) Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    public var identifier: List<Identifier>? = null

    /**
     * Indicates whether this schedule and all associated slots are available for booking or
     * not.
     */
    public var active: BooleanType? = null

    /**
     * High-level categories of the services offered.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var serviceCategory: List<CodeableConcept>? = null

    @Serializable(with = SingleToListSerializer::class)
    public var serviceType: List<CodeableConcept>? = null

    @Serializable(with = SingleToListSerializer::class)
    public var specialty: List<CodeableConcept>? = null

    /**
     * These references are the only input to resolveReferences; an entry whose reference, or that
     * reference's value, is null gets no counterpart in actorTarget.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var actor: List<Reference>? = null

    /**
     * Resources referenced by [actor], filled in by [resolveReferences]; not serialized.
     */
    @Transient
    public var actorTarget: List<Resource>? = null

    public var planningHorizon: Period? = null

    public var comment: StringType? = null

    /**
     * Replaces actorTarget on each call rather than appending to it; if actor is null, actorTarget
     * becomes null.
     */
    override fun resolveReferences(bundle: Bundle) {
        // mapNotNull drops actors that have no reference value, so indices need not line up:
        // actors [A, one with no value, C] give targets [A', C'].
        actorTarget = actor?.mapNotNull {
            it.reference?.value?.let { value ->
                val entry = getEntryWithId(bundle, value)
                // A lookup that returns null or a non-Resource fails here, so one unresolvable
                // reference aborts the whole call and leaves actorTarget unchanged; for null, the
                // message shows null for both type and id.
                if (entry !is Resource) {
                    throw FhirParsingException(
                        "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class}"
                    )
                }
                // After the check, entry is smart-cast to Resource and becomes this actor's
                // target.
                entry
            }
        }
    }
}
