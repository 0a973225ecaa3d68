/*
 * Converts the parser's Mio model objects into FHIR datatypes and a Patient resource through
 * extension functions that hold no state of their own. convertToPatient is the top-level entry and
 * fans out into converters for names, identifiers, addresses, enums, extensions and profile
 * metadata. convertToExtension and convertToType recurse into each other: each extension value
 * goes through convertToType, which can reach the coding, codeable concept and reference
 * converters, and those can carry nested extensions of their own. Converters with nullable
 * receivers return an object whose fields wrap nulls, while the list converters turn empty input
 * into null.
 */
package com.teltalio.mio.parser.shared.converter

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Address
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Age
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.HumanName
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Range
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Ratio
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DecimalTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.TimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.TimeTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.enumeration.EnumerationExtension
import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.mio.parser.shared.model.general.MioAddress
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.general.MioIdentifier
import com.teltalio.mio.parser.shared.model.general.MioName
import com.teltalio.mio.parser.shared.model.multitype.DateSubType
import com.teltalio.mio.parser.shared.model.multitype.IntSubType
import com.teltalio.mio.parser.shared.model.multitype.MioAgeType
import com.teltalio.mio.parser.shared.model.multitype.MioBoolType
import com.teltalio.mio.parser.shared.model.multitype.MioCodableConceptType
import com.teltalio.mio.parser.shared.model.multitype.MioCodeType
import com.teltalio.mio.parser.shared.model.multitype.MioCodingType
import com.teltalio.mio.parser.shared.model.multitype.MioDateTimeType
import com.teltalio.mio.parser.shared.model.multitype.MioDateType
import com.teltalio.mio.parser.shared.model.multitype.MioDecimalType
import com.teltalio.mio.parser.shared.model.multitype.MioIntType
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioPeriodType
import com.teltalio.mio.parser.shared.model.multitype.MioQuantityType
import com.teltalio.mio.parser.shared.model.multitype.MioRangeType
import com.teltalio.mio.parser.shared.model.multitype.MioRatioType
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.multitype.MioStringType
import com.teltalio.mio.parser.shared.model.multitype.MioTimeType
import com.teltalio.mio.parser.shared.model.multitype.StringSubType
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import com.teltalio.mio.parser.shared.model.simpletype.MioAge
import com.teltalio.mio.parser.shared.model.simpletype.MioPeriod
import com.teltalio.mio.parser.shared.model.simpletype.MioQuantity
import com.teltalio.mio.parser.shared.model.simpletype.MioRange
import com.teltalio.mio.parser.shared.model.simpletype.MioRatio
import com.teltalio.mio.parser.shared.model.structure.MioProfile

/**
 * Picks the FHIR Type by the Kotlin subtype and, for date, int and string values, by the subType
 * enum, so one stored value can become several different primitives. It returns null when a
 * codable or coding value is null, or when the reference is flagged as null.
 */
fun MioMultiType.convertToType(): Type? {
    // The when is used as an expression without an else branch, so the compiler requires a branch
    // for every subtype; a new MioMultiType subtype will not compile until it is mapped here.
    return when (this) {
        is MioBoolType -> BooleanTypePrimitive(value)
        is MioCodeType -> CodeTypePrimitive(value)
        // May need to pass the original? i.e. this?
        is MioCodableConceptType -> value?.convertToCodeableConcept()
        is MioCodingType -> value?.convertToCoding()
        is MioDateTimeType -> when (subType) {
            // The same value goes into either an instant or a dateTime primitive. An Instant
            // subtype yields InstantTypePrimitive, which convertToExtension can then cast into its
            // InstantType slot.
            DateSubType.Instant -> InstantTypePrimitive(this.value)
            DateSubType.DateTime -> DateTimeTypePrimitive(this.value)
        }
        is MioDateType -> DateTypePrimitive(value)
        is MioDecimalType -> DecimalTypePrimitive(value)
        is MioIntType -> when (subType) {
            // No range check happens here: a negative value with the PositiveInt subtype is still
            // wrapped as a PositiveIntTypePrimitive.
            IntSubType.Int -> IntegerTypePrimitive(this.value)
            IntSubType.PositiveInt -> PositiveIntTypePrimitive(this.value)
            IntSubType.UnsignedInt -> UnsignedIntTypePrimitive(this.value)
        }
        is MioStringType -> when (subType) {
            // The Code subtype gives the same CodeTypePrimitive as a MioCodeType does, so both
            // inputs end up the same.
            StringSubType.String -> StringTypePrimitive(this.value)
            StringSubType.Uri -> UriTypePrimitive(this.value)
            StringSubType.Url -> UrlTypePrimitive(this.value)
            StringSubType.Markdown -> MarkdownTypePrimitive(this.value)
            StringSubType.Code -> CodeTypePrimitive(this.value)
            StringSubType.Id -> IdTypePrimitive(this.value)
            StringSubType.Canonical -> CanonicalTypePrimitive(this.value)
        }
        is MioTimeType -> TimeTypePrimitive(value)
        is MioReference -> convertToReference()
        is MioQuantityType -> value.convertToQuantity()
        is MioAgeType -> value.convertToAge()
        is MioPeriodType -> value.convertToPeriod()
        is MioRangeType -> value.convertToRange()
        is MioRatioType -> value.convertToRatio()
    }
}

// Address
fun MioAddress.convertToAddress() = Address(
    type = type.convertToMioEnum(),
    line = lines.map { StringTypeExtension(it.line, it.extension.convertToExtension()) },
    city = StringTypePrimitive(city),
    country = StringTypePrimitive(country),
    postalCode = StringTypePrimitive(postalCode),
    extension = listOfNotNull(
        extPrecinct?.let {
            // Extension arguments: extension, url, value, codeableConcept, code, coding, string value
            Extension(
                null,
                UriTypePrimitive("http://hl7.org/fhir/StructureDefinition/iso21090-ADXP-precinct"),
                null,
                null,
                null,
                null,
                StringTypePrimitive(it)
            )
        }
    )
)

/**
 * The receiver is nullable, so a missing age still returns an Age whose value and unit wrap null,
 * not a null Age.
 */
fun MioAge?.convertToAge() = Age(
    value = DecimalTypePrimitive(this?.value),
    unit = StringTypePrimitive(this?.unit),
)

// Generically complex data types
fun MioCodable.convertToCodeableConcept() = CodeableConcept(
    coding = codings.convertToCodings(),
    text = StringTypePrimitive(text)
)

/**
 * display is a StringTypeExtension so the text can carry its own extensions next to the plain
 * system, version and code.
 */
fun MioCoding.convertToCoding() = Coding(
    system = UriTypePrimitive(system),
    version = StringTypePrimitive(version),
    code = CodeTypePrimitive(code),
    display = StringTypeExtension().apply {
        // The qualified receiver reads the MioCoding's display; an unqualified value on the right
        // would resolve to the object being built.
        value = this@convertToCoding.display
        extension = displayExtension.convertToExtension()
    }
)

/**
 * An empty list returns null rather than an empty list, so a codable with no codings leaves the
 * coding field null.
 */
fun List<MioCoding>.convertToCodings() = if (isEmpty()) null else map { it.convertToCoding() }

/**
 * Each Mio extension becomes a FHIR Extension with its nested extensions converted recursively. An
 * empty list returns null, which ends the recursion at leaves.
 */
fun List<MioExtension>.convertToExtension(): List<Extension>? {
    if (isEmpty()) return null
    // mapTo fills a new mutable list, one Extension per input in the same order.
    return mapTo(mutableListOf()) {
        // The value is converted once. The same object goes into the generic value slot and is
        // then cast into every typed slot, and each as? gives null unless the runtime type
        // matches. For example, a MioBoolType becomes a BooleanTypePrimitive, which fills the
        // generic slot and any slot whose type it implements. A null value leaves every slot null.
        val valueExtension = it.value?.convertToType()
        // The typed value slots follow the generic value in the constructor's declaration order
        Extension(
            it.extension.convertToExtension(),
            UriTypePrimitive(it.url),
            valueExtension,
            valueExtension as? CodeableConcept,
            valueExtension as? CodeType,
            valueExtension as? Coding,
            valueExtension as? StringType,
            valueExtension as? DateTimeType,
            valueExtension as? DateType,
            valueExtension as? TimeType,
            valueExtension as? InstantType,
            valueExtension as? MarkdownType,
            valueExtension as? IdType,
            valueExtension as? UrlType,
            valueExtension as? UriType,
            valueExtension as? CanonicalType,
            valueExtension as? IntegerType,
            valueExtension as? PositiveIntType,
            valueExtension as? UnsignedIntType,
            valueExtension as? DecimalType,
            valueExtension as? Reference,
            valueExtension as? BooleanType,
            valueExtension as? Quantity
        )
    }
}

// HumanName
fun MioName.convertToHumanName(): HumanName {
    // The family part is built first so that its value can be reused in text below. listOfNotNull
    // keeps only the name extensions that are present, so a name with none gets an empty list, not
    // null.
    val family = StringTypeExtension().apply {
        extension = listOfNotNull(
            // TODO: some DE specific extension, get a better pkg of known extensions
            extFamilyNameAddition?.let {
                Extension(
                    null,
                    UriTypePrimitive("http://fhir.de/StructureDefinition/humanname-namenszusatz"),
                    null,
                    null,
                    null,
                    null,
                    StringTypePrimitive(it)
                )
            },
            extFamilyNamePrefix?.let {
                Extension(
                    null,
                    UriTypePrimitive("http://hl7.org/fhir/StructureDefinition/humanname-own-prefix"),
                    null,
                    null,
                    null,
                    null,
                    StringTypePrimitive(it)
                )
            },
            extFamilyOwnHumanName?.let {
                Extension(
                    null,
                    UriTypePrimitive("http://hl7.org/fhir/StructureDefinition/humanname-own-name"),
                    null,
                    null,
                    null,
                    null,
                    StringTypePrimitive(it)
                )
            }
        )
        // The value is set after the extensions inside the same apply; the order has no effect
        // because both are plain assignments on the new object.
        value = familyName
    }
    // text joins title, first name, family and suffix with single spaces and skips nulls. Title
    // "Dr." with first name "Ann Lee" and no family or suffix gives "Dr. Ann Lee". given, prefix
    // and suffix split on single spaces, so "Ann Lee" gives two given entries, and a double space
    // gives an empty entry.
    return HumanName(
        use = use.convertToMioEnum(),
        text = StringTypePrimitive(
            listOfNotNull(
                title,
                firstName,
                family.value,
                suffix
            ).joinToString(separator = " ")
        ),
        family = family,
        given = firstName?.split(" ")?.map(::StringTypePrimitive),
        prefix = title?.split(" ")?.map(::StringTypePrimitive),
        suffix = suffix?.split(" ")?.map(::StringTypePrimitive),
    )
}

// Identifiers
fun MioIdentifier.convertToIdentifier() = Identifier(
    use = null,
    system = UriTypePrimitive(valueSystem),
    value = StringTypePrimitive(value),
    type = CodeableConcept(coding = listOf(Coding(system = UriTypePrimitive(codeSystem), code = CodeTypePrimitive(code)))),
    assigner = assignerReference?.convertToReference()
).apply {
    // The extensions are set after construction. The qualified receiver reads the MioIdentifier's
    // extensions, because an unqualified extension here would name the Identifier's own property.
    extension = this@convertToIdentifier.extension.convertToExtension()
}

/**
 * Same empty-to-null rule as convertToCodings, so a patient with no identifiers gets a null
 * identifier list.
 */
fun List<MioIdentifier>.convertToIdentifiers() = if (isEmpty()) null else map { it.convertToIdentifier() }

// Meta
fun MioProfile?.convertToMetaProfile() = Meta(profile = listOf(CanonicalTypePrimitive(this?.originalProfileString!!)))

/**
 * Without extensions it returns a plain Enumeration holding the value. Otherwise it returns an
 * EnumerationExtension with both the value and the converted extensions. T must be an enum that
 * also implements IFhirEnum.
 */
fun <T> MioEnum<T>.convertToMioEnum(): Enumeration<T> where T : Enum<*>, T : IFhirEnum =
    if (extension.isEmpty()) Enumeration(value) else EnumerationExtension<T>().apply {
        // Both assignments use qualified receivers, since inside apply an unqualified value and
        // extension refer to the EnumerationExtension being filled.
        value = this@convertToMioEnum.value
        extension = this@convertToMioEnum.extension.convertToExtension()
    }


/**
 * A null period still yields a Period whose start and end wrap null.
 */
fun MioPeriod?.convertToPeriod() = Period(
    start = DateTimeTypePrimitive(this?.start),
    end = DateTimeTypePrimitive(this?.end)
)

/**
 * Like the age converter: a null quantity gives a Quantity with a null value and a null unit, not
 * a null Quantity.
 */
fun MioQuantity?.convertToQuantity() = Quantity(
    value = DecimalTypePrimitive(this?.value),
    unit = StringTypePrimitive(this?.unit)
)

/**
 * this?.low passes null into convertToQuantity's nullable receiver, so a missing range or bound
 * becomes a Quantity with null fields rather than a missing low or high.
 */
fun MioRange?.convertToRange() = Range(
    low = this?.low.convertToQuantity(),
    high = this?.high.convertToQuantity()
)

/**
 * The numerator and denominator follow the same null rule as the range bounds, so a missing ratio
 * yields two Quantities with null fields.
 */
fun MioRatio?.convertToRatio() = Ratio(
    numerator = this?.numerator.convertToQuantity(),
    denominator = this?.denominator.convertToQuantity()
)

/**
 * Builds the reference string, the display and an optional identifier, then attaches the converted
 * extensions.
 */
fun MioReference.convertToReference(): Reference? {
    // The isNull flag short-circuits before any field is read, and convertToType passes this null
    // on for reference values.
    if (isNull) return null
    return Reference(
        reference = StringTypePrimitive(reference),
        display = StringTypePrimitive(display),
        identifier = mioIdentifier?.convertToIdentifier()
    ).apply {
        // mioExtension goes through the shared extension converter, so an empty list leaves the
        // Reference's extension null.
        extension = mioExtension.convertToExtension()
    }
}

/**
 * The name list holds the main name first and the maiden name second, and skips whichever is
 * absent, so it can be empty but never null. address is null when absent, and a non-null address
 * becomes a one-element list. The identifier and extension lists follow the empty-to-null rule of
 * their converters.
 */
fun MioPatient.convertToPatient() = Patient(
    id = IdTypePrimitive(id),
    meta = profile.convertToMetaProfile(),
    extension = extension.convertToExtension(),// TODO: maybe keep here and only access constrainted extension in resource getter
    identifier = identifiers.convertToIdentifiers(),
    name = (name?.let { listOf(it.convertToHumanName()) } ?: emptyList()) +
            (nameMaiden?.let { listOf(it.convertToHumanName()) } ?: emptyList()),
    gender = gender.convertToMioEnum(),
    birthDate = DateTypePrimitive(birthDate),
    address = address?.let { listOf(it.convertToAddress()) },
)
