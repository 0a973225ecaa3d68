/*
 * Holds one event of a FHIR Composition (codes, period and detail references) and can fill
 * detailTarget by looking up each detail reference in a Bundle. The list fields are read and
 * written through SingleToListSerializer. detailTarget is transient, so it is left out of
 * serialization and stays null until resolveReferences runs.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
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
 * Event component of a FHIR Composition.
 */
@Serializable
class CompositionEventComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var `extension`: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var code: List<CodeableConcept>? = null,
    var period: Period? = null,
    @Serializable(with = SingleToListSerializer::class)
    var detail: List<Reference>? = null,
    @Transient
    var detailTarget: List<Resource>? = null,
) : BackboneElement() {

    /**
     * Resolves the detail references against the entries of the bundle.
     */
    override fun resolveReferences(bundle: Bundle) {
        // References whose reference value is null are dropped by mapNotNull, so detailTarget can
        // be shorter than detail; a null detail leaves detailTarget null.
        detailTarget = detail?.mapNotNull { reference ->
            reference.reference?.value?.let { value ->
                val entry = bundle.getEntryWithId(value)
                // A null lookup result also fails this check, so an unresolved reference throws,
                // with 'null' as type and id in the message.
                if (entry !is Resource) {
                    throw FhirParsingException(
                        "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class}"
                    )
                }
                // Smart-cast to Resource by the check above.
                entry
            }
        }
    }
}
