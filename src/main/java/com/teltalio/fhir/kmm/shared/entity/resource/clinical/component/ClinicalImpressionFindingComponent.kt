/*
 * Holds a finding item given as a coded concept and/or a reference, plus basis text, for kotlinx
 * serialization. The referenced resource lives in a transient field that serialization skips, so
 * it is empty until resolveReferences looks the reference up in a bundle.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.util.buildResourceKey

@Serializable
class ClinicalImpressionFindingComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var itemCodeableConcept: CodeableConcept? = null,
    var itemReference: Reference? = null,
    @Transient
    var itemReferenceTarget: Resource? = null,
    var basis: StringType? = null
): BackboneElement() {

    override fun resolveReferences(bundle: Bundle){
        // If the reference or its value is null, the target is set to null, clearing any earlier
        // result.
        this.itemReferenceTarget = itemReference?.reference?.value?.let {
            val reference = bundle.getEntryWithId(it)
            // A null lookup result also fails this check, so an unresolvable id throws
            // FhirParsingException.
            if(reference !is Resource) throw FhirParsingException(buildResourceKey(reference, StringBuilder("Resource with type '"), "' and id '", "' cannot be cast to class ", Resource::class.java))
            reference
        }
    }
}
