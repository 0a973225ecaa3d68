/*
 * Models one insurance entry of a financial resource as a serializable backbone element: its
 * sequence, focal flag, business arrangement and references to a coverage and a claim response.
 * The two target fields are transient, so they are never read from or written to the serialized
 * form. They are filled only when resolveReferences is called with a Bundle, which must therefore
 * happen after decoding. The bundle must hold every referenced entry.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.financial.ClaimResponse
import com.teltalio.fhir.kmm.shared.entity.resource.financial.Coverage
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.PositiveIntTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Extension uses SingleToListSerializer, while the primitive fields use type-specific serializers
 * that map them to PositiveIntType, BooleanType and StringType.
 */
@Serializable
class InsuranceComponent (

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @SerialName("sequence")
    @Serializable(with = PositiveIntTypeSerializer::class)
    var sequence: PositiveIntType? = null,

    @SerialName("focal")
    @Serializable(with = BooleanTypeSerializer::class)
    var focal: BooleanType? = null,

    @SerialName("coverage")
    var coverage: Reference? = null,

    @Transient
    @SerialName("coverageTarget")
    var coverageTarget: Coverage? = null,

    @SerialName("businessArrangement")
    @Serializable(with = StringTypeSerializer::class)
    var businessArrangement: StringType? = null,

    @SerialName("claimResponse")
    var claimResponse: Reference? = null,

    @Transient
    @SerialName("claimResponseTarget")
    var claimResponseTarget: ClaimResponse? = null

): BackboneElement() {

    /**
     * Every call overwrites both targets, and a reference with no value resets its target to null.
     * The claim response is resolved before the coverage, so an exception there leaves
     * coverageTarget as it was.
     */
    override fun resolveReferences(bundle: Bundle) {
        // A referenced entry that is missing or of another type is a parsing error
        claimResponseTarget = claimResponse?.reference?.value?.let{ id ->
            val entry = getEntryWithId(bundle, id)
            // The as? cast gives null for both an absent entry and a wrong type, so both throw.
            // For an absent entry, the message shows type and id as 'null'.
            entry as? ClaimResponse ?: throw FhirParsingException(
                "Resource with type '${entry?.let { it::class.simpleName }}' and id '${entry?.id?.value}' cannot be cast to class ${ClaimResponse::class}"
            )
        }
        // This uses the same lookup-and-cast pattern as claimResponse, but with Coverage as the
        // required type.
        coverageTarget = coverage?.reference?.value?.let{ id ->
            val entry = getEntryWithId(bundle, id)
            entry as? Coverage ?: throw FhirParsingException(
                "Resource with type '${entry?.let { it::class.simpleName }}' and id '${entry?.id?.value}' cannot be cast to class ${Coverage::class}"
            )
        }
    }

}
