package com.teltalio.fhir.kmm.shared.entity.datatype.complex

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Ratio
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Timing
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IntegerType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.IntegerTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer

import kotlinx.serialization.Serializable

/**
 * Extends Type so a Dosage can be held wherever a Type is expected, and it overrides that class's
 * extension list. Every property is nullable and defaults to null, so a Dosage built or read with
 * no fields has all nulls and callers must check each one. asNeeded is declared as the base Type,
 * so it goes through MultiTypeSerializer instead of one fixed serializer. The lists are mutable,
 * so edits change this instance in place.
 */
@Serializable
class Dosage (
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    @Serializable(with = IntegerTypeSerializer::class)
    var sequence: IntegerType? = null, // Order of application
    @Serializable(with = StringTypeSerializer::class)
    var text: StringType? = null, // Free text dosage instructions e.g. SIG
    @Serializable(with = SingleToListSerializer::class)
    var additionalInstruction: MutableList<CodeableConcept>? = null, // Supplemental instruction or warnings to the patient - e.g. "with meals", "may cause drowsiness"
    @Serializable(with = StringTypeSerializer::class)
    var patientInstruction: StringType? = null, // Patient or consumer oriented instructions
    var timing: Timing? = null,
    @Serializable(with = MultiTypeSerializer::class)
    var asNeeded: Type? = null,
    var site: CodeableConcept? = null, // Body site to administer to
    var route: CodeableConcept? = null, // How drug should enter body
    var method: CodeableConcept? = null, // Technique for administering medication
    @Serializable(with = SingleToListSerializer::class)
    var doseAndRate: MutableList<DosageDoseAndRateComponent>? = null, // Amount of medication administered
    var maxDosePerPeriod: Ratio? = null, // Upper limit on medication per unit of time
    var maxDosePerAdministration: Quantity? = null, // Upper limit on medication per administration
    var maxDosePerLifetime: Quantity? = null // Upper limit on medication per lifetime of the patient
) : Type()
