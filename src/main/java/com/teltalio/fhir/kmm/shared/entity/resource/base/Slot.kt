/*
 * Models a scheduling slot resource for kotlinx.serialization, with optional fields mirroring the
 * JSON and an `Enumeration` resource type fixed to `Slot` by default. Deserialization fills the
 * plain fields, but `scheduleTarget` is only set when `resolveReferences` is later called with the
 * enclosing `Bundle`. That call looks up the id held by `schedule` in the bundle and stores the
 * matching `Schedule`, so the call order is decode first, then resolve.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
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
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Slot: DomainResource() {
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Slot)
    override var text: Narrative? = null

    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    // here come the specific fields
    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null

    @Serializable(with = SingleToListSerializer::class)
    var serviceCategory: List<CodeableConcept>? = null

    @Serializable(with = SingleToListSerializer::class)
    var serviceType: List<CodeableConcept>? = null

    @Serializable(with = SingleToListSerializer::class)
    var specialty: List<CodeableConcept>? = null

    var appointmentType: CodeableConcept? = null
    var schedule: Reference? = null

    @Transient var scheduleTarget: Schedule? = null

    var status: Enumeration<SlotStatus>? = null
    var start: InstantType? = null
    var end: InstantType? = null
    var overbooked: BooleanType? = null
    var comment: StringType? = null

    /**
     * If `schedule`, its `reference` or that reference's `value` is null, the `let` block is
     * skipped and `scheduleTarget` is reset to null, overwriting any earlier target. Otherwise the
     * reference string is looked up through `getEntryWithId` and the result must be a `Schedule`.
     */
    public override fun resolveReferences(bundle: Bundle) {
        scheduleTarget = schedule?.reference?.value?.let {
            val resource = getEntryWithId(bundle, it)
            // the referenced entry must be a Schedule
            if (resource !is Schedule) {
                throw FhirParsingException(
                    "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Schedule::class}"
                )
            }
            // After the type check above, `resource` is smart-cast to `Schedule`, so the `let`
            // yields a `Schedule?` that fits `scheduleTarget`.
            resource
        }
    }
}
