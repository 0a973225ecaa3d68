/*
 * Holds an optional code, extensions and item references, and after decoding turns those
 * references into the resources they point to. Decoding fills extension, code and item. itemTarget
 * is excluded from serialization and is set only by resolveReferences against a Bundle, so it
 * stays null until that call runs.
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
import app.util.buildResourceKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ClinicalImpressionInvestigationComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    var code: CodeableConcept? = null,

    @Serializable(with = SingleToListSerializer::class)
    var item: List<Reference>? = null,

    @Transient
    var itemTarget: List<Resource>? = null

) : BackboneElement() {
    // Looks up every item reference in the bundle; an id that does not resolve to a Resource is a parsing error.
    override fun resolveReferences(bundle: Bundle) {
        val refs = this.item
        // When item is null, itemTarget becomes null rather than an empty list, and each call
        // replaces whatever itemTarget held before.
        itemTarget = if (refs != null) {
            val list = mutableListOf<Resource>()
            for (ref in refs) {
                val value = ref.reference?.value
                val entry = if (value != null) {
                    val found = bundle.getEntryWithId(value)
                    if (found !is Resource) throw FhirParsingException(
                        buildResourceKey(found, StringBuilder("Resource with type '"), "' and id '", "' cannot be cast to class ", Resource::class.java)
                    )
                    found
                } else null
                // A reference with no value is skipped without error, so itemTarget can be shorter
                // than item; for example, three items with one lacking a value give two targets.
                if (entry != null) list.add(entry)
            }
            list
        } else null
    }
}
