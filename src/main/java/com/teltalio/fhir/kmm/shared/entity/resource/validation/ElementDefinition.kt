/*
 * Holds one element definition as a plain, mutable record that kotlinx.serialization reads and
 * writes. It does no checking or derivation, and every property is nullable with a default of
 * null, so a no-argument construction gives a fully empty definition. Most list properties are
 * routed through SingleToListSerializer. Each property typed as the open Type goes through
 * MultiTypeSerializer, which gives that polymorphic value its own handling. Through
 * BackboneElement, the class joins the shared reference-resolution pass, which here does nothing.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.ElementDefinitionBaseComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.ElementDefinitionBindingComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.ElementDefinitionConstraintComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.ElementDefinitionExampleComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.ElementDefinitionMappingComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.ElementDefinitionSlicingComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.TypeRefComponent
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * The constructor parameters are the serialized fields, so renaming one changes its key in the
 * encoded form. The generic fixed property is set independently of the typed fixedCanonical
 * through fixedDate properties. Nothing here keeps them consistent, so a reader must check each
 * one. Likewise min and max are kept as separate wrappers: max is a StringType and min is an
 * UnsignedIntType, and no ordering between them is enforced. Also check that slicing and sliceName
 * agree before relying on either.
 */
@Serializable
class ElementDefinition(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    var path: StringType? = null,
    @Serializable(with = SingleToListSerializer::class)
    var representation: List<Enumeration<PropertyRepresentation>>? = null,
    var sliceName: StringType? = null,
    var sliceIsConstraining: BooleanType? = null,
    var label: StringType? = null,
    @Serializable(with = SingleToListSerializer::class)
    var code: List<Coding>? = null,
    var slicing: ElementDefinitionSlicingComponent? = null,
    var short: StringType? = null,
    var definition: MarkdownType? = null,
    var comment: MarkdownType? = null,
    var requirements: MarkdownType? = null,
    @Serializable(with = SingleToListSerializer::class)
    var alias: List<StringType>? = null,
    var min: UnsignedIntType? = null,
    var max: StringType? = null,
    var base: ElementDefinitionBaseComponent? = null,
    var contentReference: UriType? = null,
    @Serializable(with = SingleToListSerializer::class)
    var type: List<TypeRefComponent>? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var defaultValue: Type? = null,
    var meaningWhenMissing: MarkdownType? = null,
    var orderMeaning: StringType? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var fixed: Type? = null,
    var fixedCanonical: CanonicalType? = null,
    var fixedCode: CodeType? = null,
    var fixedMarkdown: MarkdownType? = null,
    var fixedString: StringType? = null,
    var fixedId: IdType? = null,
    var fixedDateTime: DateTimeType? = null,
    var fixedDate: DateType? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var pattern: Type? = null,
    @Serializable(with = SingleToListSerializer::class)
    var example: List<ElementDefinitionExampleComponent>? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var minValue: Type? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var maxValue: Type? = null,
    var maxLength: IntegerType? = null,
    @Serializable(with = SingleToListSerializer::class)
    var condition: List<IdType>? = null,
    @Serializable(with = SingleToListSerializer::class)
    var constraint: List<ElementDefinitionConstraintComponent>? = null,
    var mustSupport: BooleanType? = null,
    var isModifier: BooleanType? = null,
    var isModifierReason: StringType? = null,
    var isSummary: BooleanType? = null,
    var binding: ElementDefinitionBindingComponent? = null,
    @Serializable(with = SingleToListSerializer::class)
    var mapping: List<ElementDefinitionMappingComponent>? = null,
) : BackboneElement() {
    // This is the hook that BackboneElement subclasses use for the bundle pass. Here the bundle is
    // never read, so every property, including nested components such as binding and type, stays
    // exactly as deserialized after the call.
    override fun resolveReferences(bundle: Bundle) {}
}
