/*
 * Defines a serializable extension element that pairs a url with at most one payload, which is an
 * inference from the field set since the code enforces nothing. The class carries nested
 * extensions of its own type, so extensions can form a tree of any depth. The payload is spread
 * across one generic value field and many typed value fields. Each typed field names its own
 * serializer, so kotlinx.serialization converts that field with that serializer rather than the
 * type's default one. The class extends Type, which lets an extension sit wherever a Type is
 * expected, including the generic value slot of another extension.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.TimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlType
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CanonicalTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DateTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.DecimalTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IdTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.InstantTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IntegerTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.MarkdownTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.PositiveIntTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.TimeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UnsignedIntTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UrlTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Without a SerialName annotation, each JSON key is the property name exactly as written, so
 * renaming a property changes the wire format. The url property has no default, so callers must
 * pass it, and under default Json settings its key must be present in input even though null is
 * allowed. Every other property defaults to null, and with default settings those defaults are
 * left out of encoded output. Nothing here stops several value fields from being set together, so
 * a caller that fills two gets both encoded. The extension list and valueBoolean are var, so they
 * can be changed after construction, while the remaining properties are fixed once built.
 */
@Serializable
class Extension(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with= UriTypeSerializer::class)
    val url: UriType?,
    @Serializable(with = MultiTypeSerializer::class)
    val value: Type? = null,
    val valueCodeableConcept: CodeableConcept? = null,
    @Serializable(with = CodeTypeSerializer::class)
    val valueCode: CodeType? = null,
    val valueCoding: Coding? = null,
    @Serializable(with = StringTypeSerializer::class)
    val valueString: StringType? = null,
    @Serializable(with = DateTimeTypeSerializer::class)
    val valueDateTime: DateTimeType? = null,
    @Serializable(with= DateTypeSerializer::class)
    val valueDate: DateType? = null,
    @Serializable(with= TimeTypeSerializer::class)
    val valueTime: TimeType? = null,
    @Serializable(with= InstantTypeSerializer::class)
    val valueInstant: InstantType? = null,
    @Serializable(with=MarkdownTypeSerializer::class)
    val valueMarkdown: MarkdownType? = null,
    @Serializable(with=IdTypeSerializer::class)
    val valueId: IdType? = null,
    @Serializable(with=UrlTypeSerializer::class)
    val valueUrl: UrlType? = null,
    @Serializable(with=UriTypeSerializer::class)
    val valueUri: UriType? = null,
    @Serializable(with= CanonicalTypeSerializer::class)
    val valueCanonical: CanonicalType? = null,
    @Serializable(with= IntegerTypeSerializer::class)
    val valueInt: IntegerType? = null,
    @Serializable(with= PositiveIntTypeSerializer::class)
    val valuePositiveInt: PositiveIntType? = null,
    @Serializable(with= UnsignedIntTypeSerializer::class)
    val valueUnsignedInt: UnsignedIntType? = null,
    @Serializable(with = DecimalTypeSerializer::class)
    val valueDecimal: DecimalType? = null,
    val valueReference: Reference? = null,
    @Serializable(with = BooleanTypeSerializer::class)
    var valueBoolean: BooleanType? = null,
    val valueQuantity: Quantity? = null
    ): Type()
