package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Substance
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Entity representing FHIR Specimen.SpecimenProcessingComponent
 */
@Serializable()
public class SpecimenProcessingComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    /**
     * Textual description of procedure.
     */
    @Serializable(with = StringTypeSerializer::class)
    public var description: StringType? = null,
    /**
     * Indicates the treatment step  applied to the specimen.
     */
    public var procedure: CodeableConcept? = null,
    /**
     * Material used in the processing step.
     */
    @Serializable(with = SingleToListSerializer::class)
    public var additive: List<Reference>? = null,
    /**
     * Substances resolved from [additive]; not serialized.
     */
    @Transient
    public var additiveTarget: List<Substance>? = null,
    /**
     * A record of the time or period when the specimen processing occurred.
     */
    @Serializable(with = MultiTypeSerializer::class)
    public var time: Type? = null,
) : BackboneElement() {
    /**
     * Replaces additiveTarget on every call; a null additive list leaves it null, and references
     * with no value are dropped, so the result can be shorter than additive and an empty list
     * stays empty.
     */
    override fun resolveReferences(bundle: Bundle) {
        // References without a value are skipped; resolved entries must be substances
        additiveTarget = additive?.mapNotNull { ref ->
            ref.reference?.value?.let { id ->
                val entry = bundle.getEntryWithId(id)
                // A missing entry fails here too, since a null entry is not a Substance; the
                // message then reports type and id as null. One bad reference aborts the whole
                // resolution and leaves additiveTarget unchanged from before the call.
                entry as? Substance
                    ?: throw FhirParsingException("Resource with type '${entry?.let { it::class.simpleName }}' and id '${entry?.id}' cannot be cast to class ${Substance::class.java}")
            }
        }
    }
}
