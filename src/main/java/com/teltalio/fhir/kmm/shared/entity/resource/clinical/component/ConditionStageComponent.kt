/*
 * Models a condition's stage (summary, type and assessment references), parsed with
 * kotlinx.serialization. Extension and assessment accept either a single value or a list through
 * SingleToListSerializer. The transient assessmentTarget is never read from input, so it stays
 * null until resolveReferences fills it from a Bundle.
 */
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
 * Every property defaults to null, so fields missing from the input still parse.
 */
@Serializable
class ConditionStageComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var summary: CodeableConcept? = null,
    @Serializable(with = SingleToListSerializer::class)
    var assessment: List<Reference>? = null,
    @Transient
    var assessmentTarget: List<Resource>? = null,
    var type: CodeableConcept? = null,
) : BackboneElement() {
    // Looks up each assessment reference in the bundle; a referenced entry that is not a Resource is an error.
    override fun resolveReferences(bundle: Bundle) {
        // mapNotNull skips references with no value, so three references where one lacks a value
        // give two targets; a null assessment list sets assessmentTarget to null.
        this.assessmentTarget = this.assessment?.mapNotNull { assessmentReference ->
            assessmentReference.reference?.value?.let { id ->
                val entry = getEntryWithId(bundle, id)
                // A null entry also fails the cast and throws, with 'null' in the type part of the
                // message.
                entry as? Resource ?: throw FhirParsingException(
                    "Resource with type '${entry?.let { it::class.simpleName }}' and id '$id' cannot be cast to class ${Resource::class}"
                )
            }
        }
    }
}
