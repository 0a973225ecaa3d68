/*
 * Holds one added item of a financial resource as a kotlinx-serializable backbone element, with
 * list fields decoded through SingleToListSerializer and the choice fields serviced and location
 * through MultiTypeSerializer. Only provider is kept as raw references in the serialized form. The
 * matching resources go into providerTarget, which stays empty after decoding. It is filled only
 * when resolveReferences is called with the bundle that holds the targets, so that call must
 * follow parsing of the enclosing bundle.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Money
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.AdjudicationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.util.buildResourceKey

/**
 * providerTarget is marked Transient, so it is never written or read by the serializer. It holds
 * only what the last resolveReferences call produced. Nested detail entries are separate
 * AddedItemDetailComponent objects, and this class does not resolve them.
 */
@Serializable
class AddedItemComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var itemSequence: List<PositiveIntType>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var detailSequence: List<PositiveIntType>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var subdetailSequence: List<PositiveIntType>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var provider: List<Reference>? = null,

    @Transient
    var providerTarget: List<Resource>? = null,

    var productOrService: CodeableConcept? = null,

    @Serializable(with = SingleToListSerializer::class)
    var modifier: List<CodeableConcept>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var programCode: List<CodeableConcept>? = null,

    @Serializable(with = MultiTypeSerializer::class)
    var serviced: Type? = null,

    @Serializable(with = MultiTypeSerializer::class)
    var location: Type? = null,

    var quantity: Quantity? = null,

    var unitPrice: Money? = null,

    @Serializable(with = DecimalTypeSerializer::class)
    var factor: DecimalType? = null,

    var net: Money? = null,

    var bodySite: CodeableConcept? = null,

    @Serializable(with = SingleToListSerializer::class)
    var subSite: List<CodeableConcept>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var noteNumber: List<PositiveIntType>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var adjudication: List<AdjudicationComponent>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var detail: List<AddedItemDetailComponent>? = null,

    ) : BackboneElement() {

    // Resolves the provider references against the bundle; references without a value are skipped.
    override fun resolveReferences(bundle: Bundle) {
        // The result keeps the order of provider, minus the skipped entries. For example, three
        // references where the second has no value give a two-element list. A null provider sets
        // providerTarget to null. Each call replaces any earlier result rather than adding to it.
        providerTarget = provider?.mapNotNull {
            // This covers both a null reference and a reference whose value is null. Either way
            // the entry is dropped without a lookup.
            val id = it.reference?.value ?: return@mapNotNull null
            // If the found entry is null or is not a Resource, the safe cast yields null and the
            // whole resolution stops with a FhirParsingException. Its message is built from the
            // entry and the expected Resource class.
            val entry = getEntryWithId(bundle, id)
            (entry as? Resource) ?: throw FhirParsingException(
                buildResourceKey(
                    entry,
                    StringBuilder("Resource with type '"),
                    "' and id '",
                    "' cannot be cast to class ",
                    Resource::class.java
                )
            )
        }
    }
}
