/*
 * Holds one reaction entry of an immunization as a serializable backbone element with extensions,
 * a date, a reported flag and a reference to detail. The detailTarget field is transient, so it
 * stays null after decoding until resolveReferences is called with the bundle that contains the
 * referenced entry.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import app.util.buildResourceKey
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Observation
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The extension field is read and written through SingleToListSerializer, so a single extension
 * and a list both end up as a list.
 */
@Serializable
class ImmunizationReactionComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension:List<Extension>? = null,

    var date: DateTimeType? = null,

    var detail: Reference? = null,

    @Transient
    var detailTarget: Observation? = null,

    var reported: BooleanType? = null
) : BackboneElement(){
    // Looks up the referenced detail in the bundle; it must be an Observation
    override fun resolveReferences(bundle:Bundle){
        // When detail, its reference or the reference value is null, detailTarget is reset to
        // null.
        detailTarget = detail?.reference?.value?.let {
            val resource = getEntryWithId(bundle,it)
            // A resource that is not an Observation, or a null lookup result, raises
            // FhirParsingException.
            resource as? Observation ?: throw FhirParsingException(buildResourceKey(resource, StringBuilder("Resource with type '"), "' and id '", "' cannot be cast to class ", Observation::class.java))
        }

    }
}
