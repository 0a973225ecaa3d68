/*
 * Maps entities from the FHIR entity model onto the Mio model, using one extension function per
 * source type. Resource-level converters such as convertToMioPatient or convertToMioObservation
 * turn the id into a URN, take the single profile from getExactlyOneProfile, and pass each field
 * to the datatype converters. Those datatype converters handle codeable concepts, references,
 * names, addresses, periods, enums and extensions, and several call each other recursively. Most
 * converters accept a null receiver or a null list. They return empty lists, an empty MioCodable,
 * an absent-flagged MioReference or the enum's NULL default instead of null, so the Mio objects
 * mostly carry non-null collections. The functions hold no state of their own; the only outside
 * lookups are the CodeSystemTranslator calls for country display names.
 */
package com.teltalio.mio.parser.shared.converter

import com.teltalio.fhir.kmm.shared.entity.datatype.complex.Dosage
import com.teltalio.fhir.kmm.shared.entity.datatype.complex.DosageDoseAndRateComponent
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Address
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.AddressType
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPointSystem
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPointUse
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.HumanName
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.NameUse
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Ratio
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.NarrativeStatus
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.base.Appointment
import com.teltalio.fhir.kmm.shared.entity.resource.base.AppointmentStatus
import com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
import com.teltalio.fhir.kmm.shared.entity.resource.base.EncounterStatus
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.base.Practitioner
import com.teltalio.fhir.kmm.shared.entity.resource.base.PractitionerRole
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.AppointmentParticipantComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.DiagnosisComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.EncounterParticipantComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.OrganizationContactComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.PractitionerQualificationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlan
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlanActivityStatus
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlanIntent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlanStatus
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ClinicalImpression
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ClinicalImpressionStatus
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Condition
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.DiagnosticReport
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Immunization
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ImmunizationStatus
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Medication
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.MedicationStatement
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.MedicationStatementStatus
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.MedicationStatus
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Observation
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ObservationStatus
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Procedure
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ProcedureStatus
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ServiceRequest
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.CarePlanActivityComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.CarePlanActivityDetailComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ClinicalImpressionFindingComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ClinicalImpressionInvestigationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ImmunizationProtocolAppliedComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ObservationComponentComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.ProcedurePerformerComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Composition
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Provenance
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.ProvenanceAgentComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.SectionComponent
import com.teltalio.fhir.kmm.shared.enumeration.AdministrativeGender
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.terminology.translator.CodeSystemTranslator
import com.teltalio.mio.parser.shared.model.general.MioAddress
import com.teltalio.mio.parser.shared.model.general.MioAddressLine
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.general.MioIdentifier
import com.teltalio.mio.parser.shared.model.general.MioName
import com.teltalio.mio.parser.shared.model.general.MioTelecom
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.resource.MioAppointment
import com.teltalio.mio.parser.shared.model.resource.MioCarePlan
import com.teltalio.mio.parser.shared.model.resource.MioCarePlanActivityComponent
import com.teltalio.mio.parser.shared.model.resource.MioCarePlanActivityDetailComponent
import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import com.teltalio.mio.parser.shared.model.resource.MioComposition
import com.teltalio.mio.parser.shared.model.resource.MioCondition
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosisComponent
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioEncounter
import com.teltalio.mio.parser.shared.model.resource.MioEncounterParticipantComponent
import com.teltalio.mio.parser.shared.model.resource.MioFindingComponent
import com.teltalio.mio.parser.shared.model.resource.MioImmunization
import com.teltalio.mio.parser.shared.model.resource.MioImmunizationProtocolAppliedComponent
import com.teltalio.mio.parser.shared.model.resource.MioInvestigationComponent
import com.teltalio.mio.parser.shared.model.resource.MioMedication
import com.teltalio.mio.parser.shared.model.resource.MioMedicationStatement
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.resource.MioObservationComponent
import com.teltalio.mio.parser.shared.model.resource.MioOrganization
import com.teltalio.mio.parser.shared.model.resource.MioOrganizationContactComponent
import com.teltalio.mio.parser.shared.model.resource.MioParticipantComponent
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import com.teltalio.mio.parser.shared.model.resource.MioPerformerComponent
import com.teltalio.mio.parser.shared.model.resource.MioPractitioner
import com.teltalio.mio.parser.shared.model.resource.MioPractitionerQualificationComponent
import com.teltalio.mio.parser.shared.model.resource.MioPractitionerRole
import com.teltalio.mio.parser.shared.model.resource.MioProcedure
import com.teltalio.mio.parser.shared.model.resource.MioProvenance
import com.teltalio.mio.parser.shared.model.resource.MioProvenanceAgentComponent
import com.teltalio.mio.parser.shared.model.resource.MioServiceRequest
import com.teltalio.mio.parser.shared.model.resource.MioUnknown
import com.teltalio.mio.parser.shared.model.simpletype.MioDosage
import com.teltalio.mio.parser.shared.model.simpletype.MioDosageAndRate
import com.teltalio.mio.parser.shared.model.simpletype.MioNarrative
import com.teltalio.mio.parser.shared.model.simpletype.MioPeriod
import com.teltalio.mio.parser.shared.model.simpletype.MioQuantity
import com.teltalio.mio.parser.shared.model.simpletype.MioRatio
import com.teltalio.mio.parser.shared.model.structure.MioSection
import com.teltalio.mio.parser.shared.parser.getExactlyOneProfile
import com.teltalio.mio.parser.shared.parser.toUrn

/**
 * A null concept still yields a MioCodable with no codings, null text and an empty extension list,
 * so callers need no null check. Each coding goes through convertToMioCoding, keeping its order.
 */
fun CodeableConcept?.convertToMioCodable() = MioCodable(
    codings = this?.coding?.map { it.convertToMioCoding() } ?: emptyList(),
    text = this?.text?.value,
    extension = this?.extension.convertToMioExtension()
)

/**
 * Copies the coding's primitives by their inner value and adds two derived displays. displayGerman
 * comes from displayTranslation with the "de-DE" tag, and displayFallback comes from
 * displayFallback. The display element's own extensions are kept separately in displayExtension.
 */
fun Coding.convertToMioCoding() = MioCoding(
    system = this.system?.value,
    version = this.version?.value,
    code = this.code?.value,
    display = this.display?.value,
    displayExtension = this.display?.extension.convertToMioExtension(),
    displayGerman = this.displayTranslation("de-DE"),
    displayFallback = this.displayFallback()
)

/**
 * Alias that lets the extension converter below be declared on a nullable list of FHIR extensions.
 */
typealias Extensions = List<Extension>

/**
 * Recursive: each extension's nested extensions go through this same function, so the output
 * mirrors the input's nesting depth. A null list at any level becomes an empty list, and the value
 * of each extension comes from getValueAsMultiType.
 */
fun Extensions?.convertToMioExtension(): List<MioExtension> = this?.map {
    MioExtension(
        url = it.url?.value,
        value = it.getValueAsMultiType(),
        extension = it.extension.convertToMioExtension()
    )
} ?: emptyList()

/**
 * Start and end are passed through as raw inner values, and missing ones stay null; the period's
 * extensions are converted recursively.
 */
fun Period.convertToMioPeriod(): MioPeriod {
    return MioPeriod(
        start = this.start?.value,
        end = this.end?.value,
        extension = this.extension.convertToMioExtension()
    )
}

/**
 * Aliases a list of FHIR Period elements, which is the input side of the list converter below.
 */
typealias MioPeriods = List<Period>

/**
 * A null list gives an empty list. Each period goes through the single-Period converter of the
 * same name, which builds a MioPeriod the same way convertToMioPeriod does; the appointment
 * converter uses this for requested periods.
 */
fun MioPeriods?.convertToMioQuantity(): List<MioPeriod> {
    if (this == null) return emptyList()
    return this.map { it.convertToMioQuantity() }
}

/**
 * Same mapping as convertToMioPeriod: start, end and the recursively converted extensions.
 */
fun Period.convertToMioQuantity(): MioPeriod {
    return MioPeriod(
        start = this.start?.value,
        end = this.end?.value,
        extension = this.extension.convertToMioExtension()
    )
}

/**
 * Only value and unit are carried over; no other field of the quantity is read.
 */
fun Quantity.convertToMioQuantity(): MioQuantity =
    MioQuantity(
        value = this.value?.value,
        unit = this.unit?.value
    )

/**
 * A missing numerator or denominator stays null in the MioRatio rather than becoming an empty
 * quantity.
 */
fun Ratio.convertToMioRatio(): MioRatio = MioRatio(
    this.numerator?.convertToMioQuantity(),
    this.denominator?.convertToMioQuantity()
)

/**
 * Aliases a list of FHIR CodeableConcepts for the list converter below.
 */
typealias MioCodables = List<CodeableConcept>

/**
 * A null list gives an empty list; otherwise each concept maps one to one, keeping its order.
 */
fun MioCodables?.convertToMioCodable(): List<MioCodable> {
    if (this == null) return emptyList()
    return this.map { it.convertToMioCodable() }
}

/**
 * The arguments are positional: reference string, display, an absence flag, the converted
 * extensions and the identifier. The flag is true only when the receiver itself is null. In that
 * case the result has null reference and display, an empty extension list and a null identifier,
 * so a Mio resource always gets a reference object even when the FHIR field is missing.
 */
fun Reference?.convertToMioReference(): MioReference = MioReference(
    this?.reference?.value,
    this?.display?.value,
    this == null,
    this?.extension.convertToMioExtension(),
    this?.identifier?.convertToMioIdentifier()
)

/**
 * Aliases a list of FHIR References for the list converter below.
 */
typealias MioReferences = List<Reference>

/**
 * A null list gives an empty list. The elements themselves are never null here, so the absence
 * flag of each result is false.
 */
fun MioReferences?.convertToMioReferences(): List<MioReference> {
    if (this == null) return emptyList()
    return this.map { it.convertToMioReference() }
}

/**
 * Builds a MioAddress from positional arguments: type, lines, postal code, city, raw country code,
 * its display text and extensions.
 */
fun Address.convertToMioAddress(): MioAddress {
    val country = this.country?.value
    // Country display: German country code table first, ISO 3166 translation as fallback
    val countryDisplay = CodeSystemTranslator.getDisplayValue(
        "http://fhir.de/CodeSystem/deuev/anlage-8-laenderkennzeichen",
        country
    ) ?: CodeSystemTranslator.translate("urn:iso:std:iso:3166", country, "de-DE")
    // A missing type becomes AddressType.NULL, which the organization and practitioner converters
    // rely on to find an untyped address. Each address line keeps its own extensions, and a null
    // line list gives an empty list.
    return MioAddress(
        this.type.convertToMioEnum(AddressType.NULL),
        this.line?.map { MioAddressLine(it.value, it.extension.convertToMioExtension()) } ?: emptyList(),
        this.postalCode?.value,
        this.city?.value,
        country,
        countryDisplay,
        this.extension.convertToMioExtension()
    )
}

/**
 * Aliases a list of FHIR Address elements for the list converter below.
 */
typealias MioAddresses = List<Address>

/**
 * A null list gives an empty list; otherwise each address is converted one to one, keeping its
 * order.
 */
fun MioAddresses?.convertToMioAddress(): List<MioAddress> {
    if (this == null) return emptyList()
    return this.map { it.convertToMioAddress() }
}

typealias OrganizationContacts = List<OrganizationContactComponent>

/**
 * Purpose is always a MioCodable, possibly empty. Name and address stay null when absent, while
 * telecom becomes an empty list.
 */
fun OrganizationContacts?.convertToMioOrganizationContactComponent(): List<MioOrganizationContactComponent> {
    if (this == null) return emptyList()
    return this.map {
        MioOrganizationContactComponent(
            purpose = it.purpose.convertToMioCodable(),
            name = it.name?.convertToMioName(),
            telecom = it.telecom.convertToMioTelecom(),
            address = it.address?.convertToMioAddress()
        )
    }
}

typealias MioComponents = List<ObservationComponentComponent>

/**
 * Each observation component keeps only its code and the value returned by getValueAsMultiType.
 */
fun MioComponents?.convertToMioComponent(): List<MioObservationComponent> {
    if (this == null) return emptyList()
    return this.map {
        MioObservationComponent(
            code = it.code.convertToMioCodable(),
            value = it.getValueAsMultiType()
        )
    }
}

typealias Annotations = List<FhirAnnotation>

/**
 * Annotations without text are dropped, so the result can be shorter than the input; only the text
 * of each note is read.
 */
fun Annotations?.convertToStrings(): List<String> {
    if (this == null) return emptyList()
    return this.mapNotNull { it.text?.value }
}

/**
 * Aliases a list of HumanName elements for the lookup below.
 */
typealias MioNames = List<HumanName>

/**
 * Picks the first name whose use equals nameType. A null list, no match, or a name without use
 * yields null. Example: names with uses [usual, official, official] and OFFICIAL return the second
 * entry.
 */
fun MioNames?.convertToMioName(nameType: NameUse): MioName? {
    val name = this?.find { it.use?.value == nameType }
    return name?.convertToMioName()
}

/**
 * Converts a single name and derives a display text when none is given. The parts are joined in
 * the order prefix, given, family name and suffix, with single spaces and blank parts skipped.
 */
fun HumanName.convertToMioName(): MioName {
    // Several given names are joined with spaces, and null elements become empty strings. trim
    // only removes spaces at the ends, so ["A", null] gives "A".
    val given = this.given?.joinToString(" ") { it.value.orEmpty() }?.trim()
    val family = this.family?.value
    val prefix = this.prefix?.joinToString(" ") { it.value.orEmpty() }?.trim()
    // These three are filled from the family element's extensions in the loop below, and stay null
    // when no matching extension exists.
    var nameAddition: String? = null
    var ownPrefix: String? = null
    var ownName: String? = null
    val familyExtensions = this.family?.extension
    if (familyExtensions != null) {
        // Matches on the extension URL and ignores unknown URLs. A repeated URL overwrites the
        // earlier value, so the last one wins.
        for (extension in familyExtensions) {
            when (extension.url?.value) {
                "http://hl7.org/fhir/StructureDefinition/humanname-own-prefix" ->
                    ownPrefix = extension.valueString?.value
                "http://hl7.org/fhir/StructureDefinition/humanname-own-name" ->
                    ownName = extension.valueString?.value
                "http://fhir.de/StructureDefinition/humanname-namenszusatz" ->
                    nameAddition = extension.valueString?.value
            }
        }
    }
    // Several suffixes are joined the same way as given names and prefixes.
    val suffix = this.suffix?.joinToString(" ") { it.value.orEmpty() }?.trim()
    // Without a family name, the name parts from the family extensions stand in for it
    val familyName = if (!family.isNullOrBlank()) {
        family
    } else {
        // Example: ownPrefix "p", ownName "n" and no nameAddition give "p n". With none of the
        // three present, the result is an empty string rather than null.
        listOfNotNull(ownPrefix, ownName, nameAddition).filter { !it.isBlank() }.joinToString(" ")
    }
    // Without a text, the full name is assembled from its parts
    val text = if (!this.text?.value.isNullOrBlank()) {
        this.text?.value
    } else {
        // Example: prefix "Dr.", given "A B", family "C" and no suffix give "Dr. A B C".
        // familyName is used only here; the MioName below receives the raw family value.
        listOfNotNull(prefix, given, familyName, suffix).filter { !it.isBlank() }.joinToString(" ")
    }
    // These are the extensions of the family element, the same list the loop above reads, not the
    // extensions of the HumanName itself.
    val nameExtensions = this.family?.extension
    // Positional order: given, family, prefix, suffix, text, use (NameUse.NULL when absent) and
    // the extensions.
    return MioName(
        given,
        family,
        prefix,
        suffix,
        text,
        this.use.convertToMioEnum(NameUse.NULL),
        if (nameExtensions == null) emptyList() else nameExtensions.convertToMioExtension()
    )
}

/**
 * The div is passed through unchanged; a missing status becomes NarrativeStatus.NULL.
 */
fun Narrative.convertToMioNarrative(): MioNarrative {
    return MioNarrative(
        div = this.div,
        status = this.status.convertToMioEnum(NarrativeStatus.NULL)
    )
}

/**
 * Every enum field goes through this function. The bounds require T to be both a Kotlin enum and
 * an IFhirEnum, and callers pass that enum's NULL constant as the default. A null Enumeration, or
 * one with a null value, yields the default; the extensions come along, or an empty list when the
 * Enumeration is null.
 */
fun <T> Enumeration<T>?.convertToMioEnum(default: T): MioEnum<T> where T : Enum<*>, T : IFhirEnum {
    return MioEnum(this?.value ?: default, this?.extension.convertToMioExtension())
}

/**
 * All resource converters follow this pattern: the id becomes a URN when present, the profile
 * comes from getExactlyOneProfile, and the fields are converted positionally. For the report,
 * effective comes from getEffectiveAsMultiType, and performers and results keep their order.
 */
fun DiagnosticReport.convertToDiagnosticReport(): MioDiagnosticReport {
    return MioDiagnosticReport(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.code.convertToMioCodable(),
        this.subject.convertToMioReference(),
        this.encounter.convertToMioReference(),
        this.getEffectiveAsMultiType(),
        this.performer.convertToMioReferences(),
        this.result.convertToMioReferences()
    )
}

/**
 * Extensions, participants, service types and requested periods are handed over as mutable lists.
 * Requested periods go through the Period list converter named convertToMioQuantity, and status
 * defaults to AppointmentStatus.NULL.
 */
fun Appointment.convertToMioAppointment(): MioAppointment {
    return MioAppointment(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension().toMutableList(),
        this.text?.convertToMioNarrative(),
        this.status.convertToMioEnum(AppointmentStatus.NULL),
        this.start?.value,
        this.end?.value,
        this.participant.convertToMioParticipants().toMutableList(),
        this.serviceType.convertToMioCodable().toMutableList(),
        this.requestedPeriod.convertToMioQuantity().toMutableList()
    )
}

/**
 * Status and intent default to their NULL constants. A missing subject, encounter or author
 * becomes an absent-flagged reference, and activities map one to one.
 */
fun CarePlan.convertToMioCarePlan(): MioCarePlan {
    return MioCarePlan(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.status.convertToMioEnum(CarePlanStatus.NULL),
        this.intent.convertToMioEnum(CarePlanIntent.NULL),
        this.subject.convertToMioReference(),
        this.encounter.convertToMioReference(),
        this.author.convertToMioReference(),
        this.activity.convertToMioCarePlanActivityComponent()
    )
}

/**
 * The detail stays null when absent, and the activity's own extensions are kept.
 */
fun CarePlanActivityComponent.convertToMioCarePlanActivityComponent(): MioCarePlanActivityComponent {
    return MioCarePlanActivityComponent(
        this.detail?.convertToMioCarePlanActivityDetailComponentt(),
        this.extension.convertToMioExtension()
    )
}

/**
 * A null activity list gives an empty list; otherwise each activity is converted in order.
 */
fun List<CarePlanActivityComponent>?.convertToMioCarePlanActivityComponent(): List<MioCarePlanActivityComponent> {
    if (this == null) return emptyList()
    return this.map { it.convertToMioCarePlanActivityComponent() }
}

/**
 * A missing code becomes an empty MioCodable, and a missing status becomes
 * CarePlanActivityStatus.NULL; the description is the raw value.
 */
fun CarePlanActivityDetailComponent.convertToMioCarePlanActivityDetailComponentt(): MioCarePlanActivityDetailComponent {
    return MioCarePlanActivityDetailComponent(
        this.code.convertToMioCodable(),
        this.status.convertToMioEnum(CarePlanActivityStatus.NULL),
        this.description?.value
    )
}

/**
 * Only the text of the first note is kept, and no notes gives null. Investigations, findings and
 * identifiers each become lists, empty when absent.
 */
fun ClinicalImpression.convertToMioClinicalImpression(): MioClinicalImpression {
    return MioClinicalImpression(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.status.convertToMioEnum(ClinicalImpressionStatus.NULL),
        this.code.convertToMioCodable(),
        this.note?.firstOrNull()?.text?.value,
        this.text?.convertToMioNarrative(),
        this.getEffectiveAsMultiType(),
        this.subject.convertToMioReference(),
        this.assessor.convertToMioReference(),
        this.investigation.convertToMioInvestigations(),
        this.finding.convertToMioFindings(),
        this.identifier.convertToMioIdentifiers(),
        this.encounter.convertToMioReference()
    )
}

/**
 * Authors keep their order, and date and title are passed as raw values.
 */
fun Composition.convertToMioComposition(): MioComposition {
    return MioComposition(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.type.convertToMioCodable(),
        this.date?.value,
        this.title?.value,
        this.subject.convertToMioReference(),
        this.author.convertToMioReferences(),
        this.encounter.convertToMioReference()
    )
}

/**
 * Clinical and verification status are codeable concepts, so missing ones become empty
 * MioCodables. Onset comes from getOnsetAsMultiType, and notes are reduced to their texts.
 */
fun Condition.convertToMioCondition(): MioCondition {
    return MioCondition(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.clinicalStatus.convertToMioCodable(),
        this.verificationStatus.convertToMioCodable(),
        this.code.convertToMioCodable(),
        this.subject.convertToMioReference(),
        this.getOnsetAsMultiType(),
        this.recordedDate?.value,
        this.recorder.convertToMioReference(),
        this.note.convertToStrings()
    )
}

/**
 * Each diagnosis keeps only its condition reference and its use concept.
 */
fun List<DiagnosisComponent>?.convertToMioDiagnosis(): List<MioDiagnosisComponent> {
    if (this == null) return emptyList()
    return this.map {
        MioDiagnosisComponent(it.condition.convertToMioReference(), it.use.convertToMioCodable())
    }
}

/**
 * Only the doseAndRate entries and the route of each dosage are carried.
 */
fun List<Dosage>?.convertToMioDosage(): List<MioDosage> {
    if (this == null) return emptyList()
    return this.map {
        MioDosage(it.doseAndRate.convertToMioDoseAndRate(), it.route.convertToMioCodable())
    }
}

/**
 * Dose and rate of each entry come from the component's multitype getters.
 */
fun List<DosageDoseAndRateComponent>?.convertToMioDoseAndRate(): List<MioDosageAndRate> {
    if (this == null) return emptyList()
    return this.map {
        MioDosageAndRate(it.getDoseAsMultiType(), it.getRateAsMultiType())
    }
}

/**
 * The class coding is converted only when present and stays null otherwise, while type becomes a
 * list, possibly empty. Period and narrative stay null when absent.
 */
fun Encounter.convertToMioEncounter(): MioEncounter {
    return MioEncounter(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.status.convertToMioEnum(EncounterStatus.NULL),
        this.classCoding?.convertToMioCoding(),
        this.type.convertToMioCodable(),
        this.subject.convertToMioReference(),
        this.serviceProvider.convertToMioReference(),
        this.period?.convertToMioPeriod(),
        this.diagnosis.convertToMioDiagnosis(),
        this.text?.convertToMioNarrative(),
        this.participant.convertToMioParticipant()
    )
}

/**
 * Each finding carries both the concept form and the reference form of its item. A missing one
 * becomes an empty MioCodable or an absent-flagged reference.
 */
fun List<ClinicalImpressionFindingComponent>?.convertToMioFindings(): List<MioFindingComponent> {
    if (this == null) return emptyList()
    return this.map {
        MioFindingComponent(
            it.id?.value,
            it.itemCodeableConcept.convertToMioCodable(),
            it.itemReference.convertToMioReference()
        )
    }
}

/**
 * Only the first coding of the identifier type is read, for its code and system. Further codings
 * are ignored, and a type without codings yields nulls for both.
 */
fun Identifier.convertToMioIdentifier(): MioIdentifier {
    return MioIdentifier(
        this.value?.value,
        this.system?.value,
        this.type?.coding?.firstOrNull()?.code?.value,
        this.type?.coding?.firstOrNull()?.system?.value,
        this.assigner.convertToMioReference(),
        this.extension.convertToMioExtension()
    )
}

/**
 * A null list gives an empty list; otherwise each identifier is converted one to one.
 */
fun List<Identifier>?.convertToMioIdentifiers(): List<MioIdentifier> {
    if (this == null) return emptyList()
    return this.map { it.convertToMioIdentifier() }
}

/**
 * Occurrence comes from getOccurrenceAsMultiType, while lot number and primarySource are passed as
 * raw values. Notes are reduced to their texts, and the narrative stays null when absent.
 */
fun Immunization.convertToMioImmunization(): MioImmunization {
    return MioImmunization(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.status.convertToMioEnum(ImmunizationStatus.NULL),
        this.vaccineCode.convertToMioCodable(),
        this.getOccurrenceAsMultiType(),
        this.lotNumber?.value,
        this.manufacturer.convertToMioReference(),
        this.protocolApplied.convertToMioImmunizationProtocolAppliedComponent(),
        this.patient.convertToMioReference(),
        this.note.convertToStrings(),
        this.primarySource?.value,
        this.reportOrigin.convertToMioCodable(),
        this.text?.convertToMioNarrative()
    )
}

fun List<ImmunizationProtocolAppliedComponent>?.convertToMioImmunizationProtocolAppliedComponent(): List<MioImmunizationProtocolAppliedComponent> {
    if (this == null) return emptyList()
    return this.map {
        // The dose number is read through the component's multitype getter, while series is passed
        // as its raw value.
        val doseNumber = it.getDoseNumberAsMultiType()
        MioImmunizationProtocolAppliedComponent(
            it.series?.value,
            doseNumber,
            it.targetDisease.convertToMioCodable(),
            it.extension.convertToMioExtension()
        )
    }
}

/**
 * Each investigation keeps its id, its code and its items as references, in order.
 */
fun List<ClinicalImpressionInvestigationComponent>?.convertToMioInvestigations(): List<MioInvestigationComponent> {
    if (this == null) return emptyList()
    return this.map {
        MioInvestigationComponent(
            it.id?.value,
            it.code.convertToMioCodable(),
            it.item.convertToMioReferences()
        )
    }
}

/**
 * Amount stays null when absent, and status defaults to MedicationStatus.NULL.
 */
fun Medication.convertToMioMedication(): MioMedication {
    return MioMedication(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.identifier.convertToMioIdentifiers(),
        this.code.convertToMioCodable(),
        this.status.convertToMioEnum(MedicationStatus.NULL),
        this.manufacturer.convertToMioReference(),
        this.form.convertToMioCodable(),
        this.amount?.convertToMioRatio()
    )
}

/**
 * Null entries in the dosage list are removed before conversion. A null list stays null through
 * the safe call, and the dosage converter then turns it into an empty list.
 */
fun MedicationStatement.convertToMioMedicationStatement(): MioMedicationStatement {
    return MioMedicationStatement(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.status.convertToMioEnum(MedicationStatementStatus.NULL),
        this.getMedicationAsMultiType(),
        this.subject.convertToMioReference(),
        this.context.convertToMioReference(),
        this.getEffectiveAsMultiType(),
        this.dosage?.filterNotNull().convertToMioDosage()
    )
}

/**
 * Only the first performer is converted; no performers, or a null list, gives an absent-flagged
 * reference. bodySite is a single concept, and components keep their code and value.
 */
fun Observation.convertToMioObservation(): MioObservation {
    return MioObservation(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.text?.convertToMioNarrative(),
        this.code.convertToMioCodable(),
        this.status.convertToMioEnum(ObservationStatus.NULL),
        this.getEffectiveAsMultiType(),
        this.getValueAsMultiType(),
        this.issued?.value,
        this.interpretation.convertToMioCodable(),
        this.note.convertToStrings(),
        this.subject.convertToMioReference(),
        this.encounter.convertToMioReference(),
        this.performer?.firstOrNull().convertToMioReference(),
        this.component.convertToMioComponent(),
        this.bodySite.convertToMioCodable()
    )
}

/**
 * The address list is converted again for each selection below, so each pick reads its own
 * converted list.
 */
fun Organization.convertToMioOrganisation(): MioOrganization {
    // Prefer a physical address, else one without type
    val address = this.address.convertToMioAddress().firstOrNull {
        // Example: addresses typed [POSTAL, BOTH] give address BOTH and postalAddress POSTAL. A
        // list with only POSTAL gives a null address, because BOTH counts as physical but never as
        // postal.
        it.type.value == AddressType.PHYSICAL || it.type.value == AddressType.BOTH
    } ?: this.address.convertToMioAddress().firstOrNull { it.type.value == AddressType.NULL }
    // Only an address typed POSTAL fills postalAddress; when there are several, the first wins.
    val postalAddress = this.address.convertToMioAddress().firstOrNull { it.type.value == AddressType.POSTAL }
    return MioOrganization(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.identifier.convertToMioIdentifiers(),
        this.text?.convertToMioNarrative(),
        this.name?.value,
        address,
        postalAddress,
        this.telecom.convertToMioTelecom(),
        this.contact.convertToMioOrganizationContactComponent()
    )
}

/**
 * Each encounter participant keeps its individual reference and its type concepts.
 */
fun List<EncounterParticipantComponent>?.convertToMioParticipant(): List<MioEncounterParticipantComponent> {
    if (this == null) return emptyList()
    return this.map {
        MioEncounterParticipantComponent(it.individual.convertToMioReference(), it.type.convertToMioCodable())
    }
}

/**
 * Missing required or status values fall back to the NULL constants nested in AppointmentStatus.
 */
fun List<AppointmentParticipantComponent>?.convertToMioParticipants(): List<MioParticipantComponent> {
    if (this == null) return emptyList()
    return this.map {
        val required = it.required.convertToMioEnum(AppointmentStatus.ParticipantRequired.NULL)
        val status = it.status.convertToMioEnum(AppointmentStatus.ParticipationStatus.NULL)
        MioParticipantComponent(it.id?.value, status, required, it.actor.convertToMioReference())
    }
}

/**
 * Official and maiden names are looked up separately, and each is null when absent. Only the first
 * address is kept, whatever its type.
 */
fun Patient.convertToMioPatient(): MioPatient {
    return MioPatient(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.birthDate?.value,
        this.name.convertToMioName(NameUse.OFFICIAL),
        this.name.convertToMioName(NameUse.MAIDEN),
        this.gender.convertToMioEnum(AdministrativeGender.NULL),
        this.identifier.convertToMioIdentifiers(),
        this.address.convertToMioAddress().firstOrNull()
    )
}

/**
 * Uses the same address selection as the organization converter, so BOTH fills only address.
 * Official and maiden names are looked up separately.
 */
fun Practitioner.convertToMioPractitioner(): MioPractitioner {
    // Prefer a physical address, else one without type
    val address = this.address.convertToMioAddress().firstOrNull {
        it.type.value == AddressType.PHYSICAL || it.type.value == AddressType.BOTH
    } ?: this.address.convertToMioAddress().firstOrNull { it.type.value == AddressType.NULL }
    val postalAddress = this.address.convertToMioAddress().firstOrNull { it.type.value == AddressType.POSTAL }
    return MioPractitioner(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.name.convertToMioName(NameUse.OFFICIAL),
        this.name.convertToMioName(NameUse.MAIDEN),
        this.identifier.convertToMioIdentifiers(),
        this.telecom.convertToMioTelecom(),
        this.qualification.convertToMioPractitionerQualification(),
        address,
        postalAddress
    )
}

/**
 * Each qualification keeps its code, its period (null when absent) and its issuer reference.
 */
fun List<PractitionerQualificationComponent>?.convertToMioPractitionerQualification(): List<MioPractitionerQualificationComponent> {
    if (this == null) return emptyList()
    return this.map {
        MioPractitionerQualificationComponent(
            it.code.convertToMioCodable(),
            it.period?.convertToMioPeriod(),
            it.issuer.convertToMioReference()
        )
    }
}

/**
 * Keeps only practitioner and organization references, besides id, profile and extensions.
 */
fun PractitionerRole.convertToMioPractitionerRole(): MioPractitionerRole {
    return MioPractitionerRole(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.practitioner.convertToMioReference(),
        this.organization.convertToMioReference()
    )
}

/**
 * performed comes from getPerformedAsMultiType, and reason codes become a list. Notes are reduced
 * to their texts.
 */
fun Procedure.convertToMioProcedure(): MioProcedure {
    return MioProcedure(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.code.convertToMioCodable(),
        this.status.convertToMioEnum(ProcedureStatus.NULL),
        this.subject.convertToMioReference(),
        this.encounter.convertToMioReference(),
        this.performer.convertToMioProcedurePerformerComponents(),
        this.getPerformedAsMultiType(),
        this.reasonCode.convertToMioCodable(),
        this.note.convertToStrings()
    )
}

/**
 * Each performer keeps only its id and its actor reference.
 */
fun List<ProcedurePerformerComponent>?.convertToMioProcedurePerformerComponents(): List<MioPerformerComponent> {
    if (this == null) return emptyList()
    return this.map {
        MioPerformerComponent(it.id?.value, it.actor.convertToMioReference())
    }
}

/**
 * Targets keep their order, and recorded is passed as a raw value.
 */
fun Provenance.convertToMioProvenance(): MioProvenance {
    return MioProvenance(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.target.convertToMioReferences(),
        this.recorded?.value,
        this.agent.convertToMioProvenanceAgentComponent()
    )
}

/**
 * Each agent keeps a single role concept and its who reference.
 */
fun List<ProvenanceAgentComponent>?.convertToMioProvenanceAgentComponent(): List<MioProvenanceAgentComponent> {
    if (this == null) return emptyList()
    return this.map {
        MioProvenanceAgentComponent(it.role.convertToMioCodable(), it.who.convertToMioReference())
    }
}

/**
 * Keeps only the title, code, emptyReason and extensions of the section. Missing concepts become
 * empty MioCodables.
 */
fun SectionComponent.convertToMioSection(): MioSection {
    return MioSection(
        this.title?.value,
        this.code.convertToMioCodable(),
        this.emptyReason.convertToMioCodable(),
        this.extension.convertToMioExtension()
    )
}

/**
 * authoredOn is passed as a raw value; a missing requester becomes an absent-flagged reference.
 */
fun ServiceRequest.convertToMioServiceRequest(): MioServiceRequest {
    return MioServiceRequest(
        this.id?.toUrn(),
        this.getExactlyOneProfile(),
        this.extension.convertToMioExtension(),
        this.code.convertToMioCodable(),
        this.subject.convertToMioReference(),
        this.encounter.convertToMioReference(),
        this.authoredOn?.value,
        this.requester.convertToMioReference()
    )
}

/**
 * A missing system or use falls back to its NULL constant; the value element is passed through as
 * it stands.
 */
fun List<ContactPoint>?.convertToMioTelecom(): List<MioTelecom> {
    if (this == null) return emptyList()
    return this.map {
        MioTelecom(
            it.system.convertToMioEnum(ContactPointSystem.NULL),
            it.use.convertToMioEnum(ContactPointUse.NULL),
            it.value
        )
    }
}

/**
 * Keeps only the URN id and the profile; the third argument is always an empty list.
 */
fun Resource.convertToMioUnknown(): MioUnknown {
    return MioUnknown(this.id?.toUrn(), this.getExactlyOneProfile(), emptyList())
}
