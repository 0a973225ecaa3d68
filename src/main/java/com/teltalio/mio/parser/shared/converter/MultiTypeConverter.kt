/*
 * Turns FHIR choice elements, where one of several typed fields such as valueString or onsetAge is
 * expected to be set, into a single MioMultiType wrapper. Each extension function tests its fields
 * in a fixed order with a when expression. It wraps the first non-null field through the matching
 * Mio type's init, so a later field is ignored whenever an earlier one is also set. When none of
 * the listed fields is set, the result is null. The functions share no state and can be called in
 * any order.
 */
package com.teltalio.mio.parser.shared.converter

import com.teltalio.fhir.kmm.shared.entity.datatype.complex.DosageDoseAndRateComponent
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ClinicalImpression
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Condition
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.DiagnosticReport
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Immunization
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.MedicationStatement
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Observation
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Procedure
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ImmunizationProtocolAppliedComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ObservationComponentComponent
import com.teltalio.fhir.kmm.shared.entity.resource.validation.ElementDefinition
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
import com.teltalio.mio.parser.shared.model.multitype.MioStringType
import com.teltalio.mio.parser.shared.model.multitype.MioTimeType

/**
 * Several FHIR primitives map onto one Mio type here, so the source form cannot be recovered from
 * the result: markdown, canonical, url, uri and id become MioStringType, instant becomes
 * MioDateTimeType, and positiveInt and unsignedInt become MioIntType. Example: an Extension with
 * both valueCode and valueString set yields a MioStringType holding valueString, because that
 * branch is tested first.
 */
fun Extension.getValueAsMultiType(): MioMultiType? = when {
    this.valueString != null -> MioStringType.init(this.valueString)
    this.valueCode != null -> MioCodeType.init(this.valueCode)
    // The codeable concept is first converted to the Mio model by convertToMioCodable and then
    // wrapped; valueCoding below follows the same two steps.
    this.valueCodeableConcept != null -> MioCodableConceptType.init(this.valueCodeableConcept.convertToMioCodable())
    this.valueCoding != null -> MioCodingType.init(this.valueCoding.convertToMioCoding())
    this.valueDateTime != null -> MioDateTimeType.init(this.valueDateTime)
    this.valueDate != null -> MioDateType.init(this.valueDate)
    // valueInstant is reached only when valueDateTime and valueDate are null, and it shares
    // MioDateTimeType with valueDateTime.
    this.valueInstant != null -> MioDateTimeType.init(this.valueInstant)
    this.valueTime != null -> MioTimeType.init(this.valueTime)
    this.valueMarkdown != null -> MioStringType.init(this.valueMarkdown)
    this.valueCanonical != null -> MioStringType.init(this.valueCanonical)
    this.valueUrl != null -> MioStringType.init(this.valueUrl)
    this.valueUri != null -> MioStringType.init(this.valueUri)
    this.valueId != null -> MioStringType.init(this.valueId)
    // Unlike the other branches, this one does not go through an init call; the result of
    // convertToMioReference is returned directly as the multi-type.
    this.valueReference != null -> this.valueReference.convertToMioReference()
    this.valueInt != null -> MioIntType.init(this.valueInt)
    this.valuePositiveInt != null -> MioIntType.init(this.valuePositiveInt)
    this.valueUnsignedInt != null -> MioIntType.init(this.valueUnsignedInt)
    this.valueDecimal != null -> MioDecimalType.init(this.valueDecimal)
    this.valueBoolean != null -> MioBoolType.init(this.valueBoolean)
    this.valueQuantity != null -> MioQuantityType.init(this.valueQuantity)
    else -> null
}

//DosageDoseAndRateComponent
fun DosageDoseAndRateComponent.getDoseAsMultiType(): MioMultiType? = when {
    // Quantity wins over range when both dose forms are set; with neither set, the dose result is
    // null.
    this.doseQuantity != null -> MioQuantityType.init(this.doseQuantity)
    this.doseRange != null -> MioRangeType.init(this.doseRange)
    else -> null
}

/**
 * Quantity is checked first, then range, then ratio, and only the first rate form that is set is
 * wrapped.
 */
fun DosageDoseAndRateComponent.getRateAsMultiType(): MioMultiType? = when {
    this.rateQuantity != null -> MioQuantityType.init(this.rateQuantity)
    this.rateRange != null -> MioRangeType.init(this.rateRange)
    this.rateRatio != null -> MioRatioType.init(this.rateRatio)
    else -> null
}

//ElementDefinition
fun ElementDefinition.getFixedAsMultiType(): MioMultiType? = when {
    // Every fixed value except the two date forms becomes MioStringType. This includes fixedCode,
    // which here does not map to MioCodeType the way Extension.valueCode does; fixed forms not
    // listed produce null.
    this.fixedCanonical != null -> MioStringType.init(this.fixedCanonical)
    this.fixedId != null -> MioStringType.init(this.fixedId)
    this.fixedString != null -> MioStringType.init(this.fixedString)
    this.fixedCode != null -> MioStringType.init(this.fixedCode)
    this.fixedDateTime != null -> MioDateTimeType.init(this.fixedDateTime)
    this.fixedDate != null -> MioDateType.init(this.fixedDate)
    this.fixedMarkdown != null -> MioStringType.init(this.fixedMarkdown)
    else -> null
}

/**
 * Age is tested before dateTime, period, range and string, so an age takes precedence when several
 * performed forms are present.
 */
fun Procedure.getPerformedAsMultiType(): MioMultiType? = when {
    this.performedAge != null -> MioAgeType.init(this.performedAge)
    this.performedDateTime != null -> MioDateTimeType.init(this.performedDateTime)
    this.performedPeriod != null -> MioPeriodType.init(this.performedPeriod)
    this.performedRange != null -> MioRangeType.init(this.performedRange)
    this.performedString != null -> MioStringType.init(this.performedString)
    else -> null
}

/**
 * The free-text occurrence is checked before the dateTime, so a string is returned even when a
 * dateTime is also set.
 */
fun Immunization.getOccurrenceAsMultiType(): MioMultiType? = when {
    this.occurrenceString != null -> MioStringType.init(this.occurrenceString)
    this.occurrenceDateTime != null -> MioDateTimeType.init(this.occurrenceDateTime)
    else -> null
}

/**
 * A string dose number takes precedence over the positive integer, which is carried as a plain
 * MioIntType.
 */
fun ImmunizationProtocolAppliedComponent.getDoseNumberAsMultiType(): MioMultiType? = when {
    this.doseNumberString != null -> MioStringType.init(this.doseNumberString)
    this.doseNumberPositiveInt != null -> MioIntType.init(this.doseNumberPositiveInt)
    else -> null
}

/**
 * The order is string, age, dateTime, period, range, and the first non-null onset form is
 * returned.
 */
fun Condition.getOnsetAsMultiType(): MioMultiType? = when {
    this.onsetString != null -> MioStringType.init(this.onsetString)
    this.onsetAge != null -> MioAgeType.init(this.onsetAge)
    this.onsetDateTime != null -> MioDateTimeType.init(this.onsetDateTime)
    this.onsetPeriod != null -> MioPeriodType.init(this.onsetPeriod)
    this.onsetRange != null -> MioRangeType.init(this.onsetRange)
    else -> null
}

/**
 * Only six value forms are handled, and any other value form set on the resource gives null. The
 * order matches ObservationComponentComponent.getValueAsMultiType below, so both map the same
 * input the same way.
 */
fun Observation.getValueAsMultiType(): MioMultiType? = when {
    this.valueString != null -> MioStringType.init(this.valueString)
    this.valueDateTime != null -> MioDateTimeType.init(this.valueDateTime)
    this.valueInteger != null -> MioIntType.init(this.valueInteger)
    this.valueBoolean != null -> MioBoolType.init(this.valueBoolean)
    this.valueQuantity != null -> MioQuantityType.init(this.valueQuantity)
    this.valueCodeableConcept != null -> MioCodableConceptType.init(this.valueCodeableConcept.convertToMioCodable())
    else -> null
}

/**
 * Only the dateTime form of effective is read, so an observation carrying any other effective form
 * yields null.
 */
fun Observation.getEffectiveAsMultiType(): MioMultiType? = when {
    this.effectiveDateTime != null -> MioDateTimeType.init(this.effectiveDateTime)
    else -> null
}

fun ObservationComponentComponent.getValueAsMultiType(): MioMultiType? = when {
    this.valueString != null -> MioStringType.init(this.valueString)
    this.valueDateTime != null -> MioDateTimeType.init(this.valueDateTime)
    this.valueInteger != null -> MioIntType.init(this.valueInteger)
    this.valueBoolean != null -> MioBoolType.init(this.valueBoolean)
    this.valueQuantity != null -> MioQuantityType.init(this.valueQuantity)
    this.valueCodeableConcept != null -> MioCodableConceptType.init(this.valueCodeableConcept.convertToMioCodable())
    else -> null
}

/**
 * As with Observation, only effectiveDateTime is read; other forms give null.
 */
fun ClinicalImpression.getEffectiveAsMultiType(): MioMultiType? = when {
    this.effectiveDateTime != null -> MioDateTimeType.init(this.effectiveDateTime)
    else -> null
}

/**
 * DateTime is preferred over period when both are set.
 */
fun DiagnosticReport.getEffectiveAsMultiType(): MioMultiType? = when {
    this.effectiveDateTime != null -> MioDateTimeType.init(this.effectiveDateTime)
    this.effectivePeriod != null -> MioPeriodType.init(this.effectivePeriod)
    else -> null
}

/**
 * DateTime is preferred over period when both are set.
 */
fun MedicationStatement.getEffectiveAsMultiType(): MioMultiType? = when {
    this.effectiveDateTime != null -> MioDateTimeType.init(this.effectiveDateTime)
    this.effectivePeriod != null -> MioPeriodType.init(this.effectivePeriod)
    else -> null
}

/**
 * Only the codeable-concept form of medication is handled; any other form yields null.
 */
fun MedicationStatement.getMedicationAsMultiType(): MioMultiType? = when {
    this.medicationCodeableConcept != null -> MioCodableConceptType.init(this.medicationCodeableConcept.convertToMioCodable())
    else -> null
}
