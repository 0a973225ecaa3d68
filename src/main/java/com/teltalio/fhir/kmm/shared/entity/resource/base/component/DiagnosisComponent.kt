/*
 * Holds one diagnosis entry, made of a condition reference, a use code and a rank, that is read by
 * kotlinx.serialization. After parsing, resolveReferences looks up the condition reference in a
 * bundle and stores the found resource in conditionTarget, which is never serialized.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class DiagnosisComponent(
    @Serializable(with = SingleToListSerializer::class) override var extension: List<Extension>? = null,
    var condition: Reference? = null,
    @Transient var conditionTarget: Resource? = null,
    var use: CodeableConcept? = null,
    var rank: PositiveIntType? = null,
): BackboneElement() {
    /**
     * If condition, its reference or its value is null, conditionTarget is reset to null and
     * nothing is looked up.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Looks up the referenced condition in the bundle; a missing or non-resource entry is an error
        conditionTarget = condition?.reference?.value?.let { id ->
            val resource = bundle.getEntryWithId(id)
            // A null lookup result also fails this check, so the message then reports 'null' for
            // both type and id.
            if (resource !is Resource) {
                throw FhirParsingException(
                    "Resource with type '${resource?.let { it::class.simpleName }}' and id '${resource?.id}' cannot be cast to class ${Resource::class.simpleName}"
                )
            }
            // The check above smart-casts the entry to Resource, and it becomes conditionTarget.
            resource
        }
    }
}
