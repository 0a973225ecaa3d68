package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Supporting evidence that justifies the recorded condition.
 *
 * @property extension Optional list of FHIR extensions.
 * @property code Optional list of coded findings that justify the condition.
 * @property detail Optional list of references to additional supporting information.
 * @property detailTarget Resources resolved from [detail]; not serialized.
 */
@Serializable
class ConditionEvidenceComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var code: List<CodeableConcept>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var detail: List<Reference>? = null,

    /**
     * List of resources resolved from [detail] by looking up each [Reference.reference] in the bundle.
     *
     * **Semantics:**
     * - `null`: [detail] was not provided.
     * - `emptyList()`: [detail] existed but resolved to no resources.
     * - `List<Resource>`: [detail] resolved to one or more resources.
     */
    @Transient
    var detailTarget: List<Resource>? = null,
) : BackboneElement() {

    /**
    * Resolves the references within [detail] to their [Resource] objects in the given bundle
    * and stores them in [detailTarget].
    *
    * @param bundle The bundle in which the referenced resources are looked up.
    * @throws FhirParsingException if a referenced entry is not a [Resource].
    */
    override fun resolveReferences(bundle: Bundle) {
        // Resolve detail into detailTarget; references without a value are skipped
        detailTarget = detail?.mapNotNull { reference ->
            reference.reference?.value?.let {
                // The lookup uses the raw reference string as given, so the id must match the
                // bundle entry exactly; with detail [ref "a", ref without value, ref "b"],
                // detailTarget holds two resources in the same order, and duplicate references
                // yield the same resource twice.
                val entry = getEntryWithId(bundle, it)
                // A missing entry and an entry that is not a Resource both throw here, so one
                // unresolvable id aborts the whole resolution and leaves detailTarget unchanged;
                // the message then reports a null type when nothing matched.
                entry as? Resource ?: throw FhirParsingException(
                    "Resource with type '${entry?.let { found -> found::class.simpleName }}' and id '$it' cannot be cast to class ${Resource::class.simpleName}"
                )
            }
        }
    }
}
