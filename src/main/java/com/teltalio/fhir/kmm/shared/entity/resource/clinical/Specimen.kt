/*
 * Defines the Specimen resource: a serializable record of a sample for analysis, with its
 * identifiers, status, type, subject, parent samples, requests, collection details, processing
 * steps, containers, conditions and notes. The list fields use SingleToListSerializer, so the JSON
 * may hold either one value or an array. The fields ending in Target are transient and are not
 * part of the JSON. They are filled only when resolveReferences is called with a Bundle after
 * parsing, which looks up each Reference by its id among the bundle's entries.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.SpecimenCollectionComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.SpecimenContainerComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.SpecimenProcessingComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Sample for analysis
 *
 * A sample to be used for analysis.
 */
@Serializable
class Specimen(

    override var id: IdType? = null,

    override var meta: Meta? = null,

    @Serializable(with = UriTypeSerializer::class)
    override var implicitRules: UriType? = null,

    @Serializable(with = CodeTypeSerializer::class)
    override var language: CodeType? = null,

    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Specimen),

    override var text: Narrative? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null,

    var accessionIdentifier: Identifier? = null,

    var status: Enumeration<SpecimenStatus>? = null,

    var type: CodeableConcept? = null,

    var subject: Reference? = null,

    @Transient
    var subjectTarget: Resource? = null,

    @Serializable(with = DateTimeTypeSerializer::class)
    var receivedTime: DateTimeType? = null,

    @Serializable(with = SingleToListSerializer::class)
    var parent: List<Reference>? = null,

    @Transient
    var parentTarget: List<Specimen>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var request: List<Reference>? = null,

    @Transient
    var requestTarget: List<ServiceRequest>? = null,

    var collection: SpecimenCollectionComponent? = null,

    @Serializable(with = SingleToListSerializer::class)
    var processing: List<SpecimenProcessingComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var container: List<SpecimenContainerComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var condition: List<CodeableConcept>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var note: List<FhirAnnotation>? = null
) : DomainResource() {

    // Each call replaces parentTarget, requestTarget and subjectTarget outright. A null source
    // field leaves its target null rather than an empty list. The collection and processing
    // components then resolve their own references against the same bundle.
    override fun resolveReferences(bundle: Bundle) {
        // References without a value are skipped; resolved entries of the wrong type are an error
        parentTarget = parent?.mapNotNull {
            // The reference value is used as the id for getEntryWithId. If no entry has that id,
            // res is null and falls to the else branch, so an unmatched id throws and the message
            // shows null type and id. For example, three parent references where one has no value
            // and two point to Specimen entries give a two-element parentTarget.
            it.reference?.getVal()?.let { id ->
                when (val res: Resource? = bundle.getEntryWithId(id)) {
                    is Specimen -> res
                    else -> throw FhirParsingException("Resource with type '${res?.resourceType}' and id '${res?.id}' cannot be cast to class ${Specimen::class.java}")
                }
            }
        }
        // This works the same way as the parent lookup, but every found entry must be a
        // ServiceRequest. Any other type, or no entry for the id, throws FhirParsingException.
        requestTarget = request?.mapNotNull {
            // References whose reference or value is null return null from this let, and
            // mapNotNull drops them instead of failing.
            it.reference?.getVal()?.let { id ->
                when (val res: Resource? = bundle.getEntryWithId(id)) {
                    is ServiceRequest -> res
                    else -> throw FhirParsingException("Resource with type '${res?.resourceType}' and id '${res?.id}' cannot be cast to class ${ServiceRequest::class.java}")
                }
            }
        }
        // Any resource type is accepted for the subject, so the else branch is reached only when
        // the bundle has no entry for the id. A subject without a reference value leaves
        // subjectTarget null.
        subjectTarget = subject?.reference?.getVal()?.let { id ->
            when (val res: Resource? = bundle.getEntryWithId(id)) {
                is Resource -> res
                else -> throw FhirParsingException("Resource with type '${res?.resourceType}' and id '${res?.id}' cannot be cast to class ${Resource::class.java}")
            }
        }
        // This is skipped when collection is null, so a specimen without collection data resolves
        // without error.
        collection?.resolveReferences(bundle)
        // Each processing component resolves its own references in list order, and any exception
        // it throws stops the loop.
        processing?.forEach { it.resolveReferences(bundle) }
    }
}
