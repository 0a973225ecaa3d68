/*
 * Holds a reference to a Coverage resource together with a priority. It can also hold the
 * referenced resource itself, resolved from a Bundle. The resolved resource sits in a transient
 * field, so it is not serialized. It stays null until resolveReferences is called with the bundle
 * that contains the entry.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.financial.Coverage
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class CoverageComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    /**
     * リソースへの参照.
     */
    var coverage: Reference? = null,
    // 参照先からリソースを取り出して格納.
    @Transient
    var coverageTarget: Coverage? = null,
    var priority: PositiveIntType? = null
) : BackboneElement() {

    // 参照からリソースを取得して格納するメソッド.
    override fun resolveReferences(bundle: Bundle) {
        // When coverage, its reference or that reference's value is null, this assigns null and
        // replaces any target resolved earlier.
        coverageTarget = coverage?.reference?.let {
            it.value?.let { reference ->
                val resource = getEntryWithId(bundle, reference)
                // A null result or an entry of another type throws FhirParsingException; for null,
                // the message shows null for both type and id.
                resource as? Coverage
                    ?: throw FhirParsingException("Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Coverage::class.java}")
            }
        }
    }
}
