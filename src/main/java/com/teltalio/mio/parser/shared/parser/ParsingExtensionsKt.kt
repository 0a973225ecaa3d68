/*
 * Wraps parsed Mio resources and value types in containers that hold them in one matching named
 * field, and offers lookup helpers over codings, extensions, identifiers and the entries of a FHIR
 * Bundle. Bundle lookups and profile checks throw MioParsingException on missing, duplicated or
 * mismatched data, while the list and coding helpers return null or false instead. toUrn cuts IDs
 * down to their last 36 characters, which lets getEntryWithId match full URLs against bare IDs.
 * The two validateProfile variants run the same name and version checks in the same order, one on
 * a FHIR Resource's meta profile and one on the profile of an already parsed Mio.
 */
package com.teltalio.mio.parser.shared.parser

import com.teltalio.common.logging.shared.Log
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.general.MioIdentifier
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
import com.teltalio.mio.parser.shared.model.multitype.MioMultiTypeContainer
import com.teltalio.mio.parser.shared.model.multitype.MioPeriodType
import com.teltalio.mio.parser.shared.model.multitype.MioQuantityType
import com.teltalio.mio.parser.shared.model.multitype.MioRangeType
import com.teltalio.mio.parser.shared.model.multitype.MioRatioType
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.multitype.MioStringType
import com.teltalio.mio.parser.shared.model.multitype.MioTimeType
import com.teltalio.mio.parser.shared.model.resource.Mio
import com.teltalio.mio.parser.shared.model.resource.MioAppointment
import com.teltalio.mio.parser.shared.model.resource.MioCarePlan
import com.teltalio.mio.parser.shared.model.resource.MioClinicalImpression
import com.teltalio.mio.parser.shared.model.resource.MioComposition
import com.teltalio.mio.parser.shared.model.resource.MioCondition
import com.teltalio.mio.parser.shared.model.resource.MioDiagnosticReport
import com.teltalio.mio.parser.shared.model.resource.MioEncounter
import com.teltalio.mio.parser.shared.model.resource.MioImmunization
import com.teltalio.mio.parser.shared.model.resource.MioMedication
import com.teltalio.mio.parser.shared.model.resource.MioMedicationStatement
import com.teltalio.mio.parser.shared.model.resource.MioMultiResource
import com.teltalio.mio.parser.shared.model.resource.MioObservation
import com.teltalio.mio.parser.shared.model.resource.MioOrganization
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import com.teltalio.mio.parser.shared.model.resource.MioPractitioner
import com.teltalio.mio.parser.shared.model.resource.MioPractitionerRole
import com.teltalio.mio.parser.shared.model.resource.MioProcedure
import com.teltalio.mio.parser.shared.model.resource.MioProvenance
import com.teltalio.mio.parser.shared.model.resource.MioServiceRequest
import com.teltalio.mio.parser.shared.model.resource.MioUnknown
import com.teltalio.mio.parser.shared.model.structure.MioProfile

/**
 * Each element goes through the nullable overload below and null results are dropped; that
 * overload returns null only for a null receiver, so every element of this non-null list is
 * wrapped and kept in order.
 */
fun List<Mio>.asMioMulti(): List<MioMultiResource> {
    return mapNotNull { it.asMioMulti() }
}

/**
 * The runtime subtype decides which single named argument of MioMultiResource is set; a
 * MioPatient, for example, ends up in mioPatient. The when has no else branch, so as an expression
 * it compiles only while these branches cover every Mio subtype, and a new subtype needs a branch
 * here.
 */
fun Mio?.asMioMulti(): MioMultiResource? {
    return when (this) {
        is MioProcedure -> MioMultiResource(mioProcedure = this)
        is MioObservation -> MioMultiResource(mioObservation = this)
        is MioOrganization -> MioMultiResource(mioOrganization = this)
        is MioUnknown -> MioMultiResource(mioUnknown = this)
        is MioPractitionerRole -> MioMultiResource(mioPractitionerRole = this)
        is MioEncounter -> MioMultiResource(mioEncounter = this)
        is MioAppointment -> MioMultiResource(mioAppointment = this)
        is MioServiceRequest -> MioMultiResource(mioServiceRequest = this)
        is MioCarePlan -> MioMultiResource(mioCarePlan = this)
        is MioDiagnosticReport -> MioMultiResource(mioDiagnosticReport = this)
        is MioComposition -> MioMultiResource(mioComposition = this)
        is MioClinicalImpression -> MioMultiResource(mioClinicalImpression = this)
        is MioImmunization -> MioMultiResource(mioImmunization = this)
        is MioProvenance -> MioMultiResource(mioProvenance = this)
        is MioPatient -> MioMultiResource(mioPatient = this)
        is MioCondition -> MioMultiResource(mioCondition = this)
        is MioPractitioner -> MioMultiResource(mioPractitioner = this)
        is MioMedication -> MioMultiResource(mioMedication = this)
        is MioMedicationStatement -> MioMultiResource(mioMedicationStatement = this)
        // Null input gives null rather than a wrapper with no field set.
        null -> null
    }
}

/**
 * Same pattern for value types: a MioIntType fills only mioIntType, a MioReference only
 * mioReference, and without an else branch a new MioMultiType subtype needs its own branch.
 */
fun MioMultiType?.asMultiTypeContainer(): MioMultiTypeContainer? {
    return when (this) {
        is MioStringType -> MioMultiTypeContainer(mioStringType = this)
        is MioIntType -> MioMultiTypeContainer(mioIntType = this)
        is MioAgeType -> MioMultiTypeContainer(mioAgeType = this)
        is MioBoolType -> MioMultiTypeContainer(mioBoolType = this)
        is MioCodeType -> MioMultiTypeContainer(mioCodeType = this)
        is MioCodingType -> MioMultiTypeContainer(mioCodingType = this)
        is MioDateType -> MioMultiTypeContainer(mioDateType = this)
        is MioDateTimeType -> MioMultiTypeContainer(mioDateTimeType = this)
        is MioCodableConceptType -> MioMultiTypeContainer(mioCodableConceptType = this)
        is MioDecimalType -> MioMultiTypeContainer(mioDecimalType = this)
        is MioRatioType -> MioMultiTypeContainer(mioRatioType = this)
        is MioRangeType -> MioMultiTypeContainer(mioRangeType = this)
        is MioTimeType -> MioMultiTypeContainer(mioTimeType = this)
        is MioQuantityType -> MioMultiTypeContainer(mioQuantityType = this)
        is MioPeriodType -> MioMultiTypeContainer(mioPeriodType = this)
        is MioReference -> MioMultiTypeContainer(mioReference = this)
        null -> null
    }
}

/**
 * Returns null for a null codable and for a null or empty codings list.
 */
fun MioCodable?.firstCoding(): MioCoding? {
    return this?.codings?.firstOrNull()
}

/**
 * Delegates to the list overload, so only the first coding is consulted even if a later coding
 * carries a German translation.
 */
fun MioCodable?.firstGermanTranslation(): String? {
    return this?.codings.firstGermanTranslation()
}

fun List<MioCoding>?.firstGermanTranslation(): String? {
    // If the first coding exists but has no translation, the result of the nested lookup (null) is
    // returned at once and later codings are not tried.
    this?.firstOrNull()?.let { coding ->
        return coding.displayExtension.getExtensionValueGermanTranslation()
    }
    return null
}

/**
 * Keeps every extension whose URL is exactly equal, in list order; a null list gives null, while a
 * non-null list with no match gives an empty list.
 */
fun List<MioExtension>?.getAllByUrl(url: String): List<MioExtension>? {
    return this?.filter { it.url == url }
}

/**
 * Only the first extension with the URL is returned; later duplicates are ignored.
 */
fun List<MioExtension>?.getByUrl(url: String): MioExtension? {
    return this?.find { it.url == url }
}

// region: FHIR

fun Bundle.getEntryByType(resourceType: ResourceType): Resource {
    // The null-safe chain skips entries without a resource or resource type; a null entry list
    // leaves entryList null, which isNullOrEmpty treats the same as no match.
    val entryList = entry?.filter { it.resource?.resourceType?.value == resourceType }
    if (entryList.isNullOrEmpty()) {
        throw MioParsingException("Bundle does not contain entry with resourceType '$resourceType'")
    }
    // When several entries share the type, the first in bundle order is returned without error,
    // unlike getEntryWithId, which rejects duplicates.
    val entry = entryList[0]
    // A missing resource is reported here with the entry's fullUrl before the non-null assertion
    // on the return line is reached.
    entry.resource ?: throw MioParsingException("Entry ${entry.fullUrl} is missing the resource element")

    return entry.resource!!
}

fun Bundle.getEntryWithId(fullUrl: String): Resource {
    // The argument and every entry fullUrl are both reduced by toUrn, so
    // "urn:uuid:246a5581-7bc8-42bd-86ac-4228e29dbb9a" (45 characters) and the bare 36-character ID
    // compare equal.
    val id = fullUrl.toUrn()

    // An entry with a null fullUrl yields null from toUrn and never equals the non-null id, so it
    // never matches.
    val entryList = entry?.filter { it.fullUrl.toUrn().equals(id) }
    if (entryList.isNullOrEmpty()) {
        throw MioParsingException("Bundle does not contain entry with ID '$id'")
    } else if (entryList.size != 1) {
        throw MioParsingException("Bundle entry with ID '$id' exists multiple times in bundle")
    }
    val entry = entryList[0]
    entry.resource ?: throw MioParsingException("Entry with ID '$id' is missing the resource element")

    return entry.resource!!
}

/**
 * Without the JvmName, this function and the extension above would both compile to
 * getEntryWithId(Bundle, String) on the JVM and clash.
 */
@JvmName("getEntryWithIdIn")
fun getEntryWithId(bundle: Bundle, id: String) = bundle.getEntryWithId(id)

/**
 * Throws an exception if number of Profiles is not 1
 */
fun Resource.getExactlyOneProfile(): MioProfile {
    // A missing meta or profile list counts as zero profiles and throws, just like two or more
    // profiles.
    val profiles = meta?.profile
    if (profiles == null || profiles.size != 1) {
        throw MioParsingException("Resource entry '${resourceType.value}', ID '${id?.value}' does not have exactly 1 profile")
    }

    // The value of the single profile URL is parsed into a MioProfile.
    return MioProfile.fromUrls((profiles[0]).value)
}

fun List<MioExtension>?.getExtensionValueGermanTranslation(): String? {
    // Finds the German terminology extension by its URL, then its nested "content" extension, and
    // returns that value as a string; a miss at any step yields null.
    return this?.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Terminology_German")?.extension.getByUrl("content")?.value?.valueAsString
}

/**
 * Matches on valueSystem only; the first match in list order wins, and a null list gives null.
 */
fun getMioIdentifier(identifiers: List<MioIdentifier>?, systemUrl: String): MioIdentifier? {
    return identifiers?.find { it.valueSystem == systemUrl }
}

/**
 * Unlike the other overloads, this one matches on codeSystem plus code, and both must be equal.
 */
fun getMioIdentifier(identifiers: List<MioIdentifier>?, codeSystemUrl: String, code: String): MioIdentifier? {
    return identifiers?.find {
        it.codeSystem == codeSystemUrl &&
                it.code == code
    }
}

/**
 * The result is the first identifier in list order whose valueSystem appears in systemUrls, not
 * the first in systemUrls order.
 */
fun getMioIdentifier(identifiers: List<MioIdentifier>?, systemUrls: List<String>): MioIdentifier? {
    return identifiers?.find { systemUrls.contains(it.valueSystem) }
}

/**
 * System and code must be equal, while a null version on mioCoding acts as a wildcard that accepts
 * a coding of any version; a null codable or codings list gives false.
 */
fun MioCodable?.isEqualTo(mioCoding: MioCoding): Boolean {
    return this?.codings?.any { coding ->
        coding.system == mioCoding.system &&
                (mioCoding.version == null || coding.version == mioCoding.version) &&
                coding.code == mioCoding.code
    }
        ?: false
}

/**
 * Same rule with separate arguments: a null version skips the version comparison.
 */
fun MioCodable?.isEqualTo(systemUrl: String, version: String?, code: String): Boolean {
    return this?.codings?.any { coding ->
        coding.system == systemUrl &&
                coding.code == code &&
                (version == null || coding.version == version)
    }
        ?: false
}

/**
 * True when any codable in the list holds a matching coding; a null or empty list gives false.
 */
fun List<MioCodable>?.isEqualTo(systemUrl: String, version: String?, code: String): Boolean {
    return this?.any { it.isEqualTo(systemUrl, version, code) } ?: false
}

/**
 * A null IdType or value becomes null through the String overload, which also logs the warning.
 */
fun IdType?.toUrn(): String? {
    return this?.value.toUrn()
}

fun UriType?.toUrn(): String? {
    return this?.value.toUrn()
}

fun String?.toUrn(): String? {
    if (this == null) {
        // A null ID is logged and passed on as null, so comparisons in getEntryWithId treat it as
        // no match.
        Log.w("NULL Urn found")
        return null
    }

    // urn like 246a5581-7bc8-42bd-86ac-4228e29dbb9a are always 36 long
    // this also supports full urls that end with such an urn
    if (this.length >= 36) {
        // Keeps the trailing 36 characters; a 45-character "urn:uuid:" form starts at index 9 and
        // yields the bare UUID.
        return this.substring(this.length - 36)
    } else {
        // Shorter strings are returned unchanged after the warning, so they only match an
        // identical short string.
        Log.w("Urn smaller than 36 characters found")
        return this
    }
}

/**
 * getExactlyOneProfile throws first unless there is exactly one profile; then validity, name
 * membership and, only when versionMustMatch is true (false by default), version equality are
 * checked in that order.
 */
fun Resource.validateProfile(expectedProfiles: List<MioProfile>, versionMustMatch: Boolean = false) {
    val currentProfile = this.getExactlyOneProfile()

    // Check if current resources contains an unsupported profile
    if (!currentProfile.isValid) {
        throw MioParsingException("Profile '${currentProfile.originalProfileString}' of resource '${this.resourceType.value}', '${this.id}' is not valid.")
    }

    // Check if profile matches one of the expected profiles
    val matchingProfile: MioProfile? = expectedProfiles.firstOrNull { it.name == currentProfile.name }
    // Names are compared without versions, so a profile of any version passes this step.
    if (matchingProfile == null) {
        throw MioParsingException(
            "Resource entry of type '${this.resourceType.value}', ID '${this.id?.getVal()}' with profile '${currentProfile.name}' does " +
                    "not match any of the expected profiles '${expectedProfiles.joinToString { p -> p.name }}'."
        )
    }

    // The version is compared against the expected profile that matched by name.
    if (versionMustMatch && currentProfile.version.isDifferentTo(matchingProfile.version)) {
        throw MioParsingException(
            "Resource entry of type '${this.resourceType.value}', ID '${this.id?.getVal()}' with profile '${currentProfile.name}', " +
                    "version '${currentProfile.version}' does " +
                    "not match the expected profile version '${expectedProfiles.first().version}'."
        )
    }
}
// endregion

// region: Mio

fun Mio.validateProfile(expectedProfiles: List<MioProfile>, versionMustMatch: Boolean = false) {
    // Runs the same checks as the Resource variant, but on the Mio's own profile property, with no
    // profile count check; messages use the class's simple name.
    val currentProfile: MioProfile = this.profile

    // Check if current resources contains an unsupported profile
    if (!currentProfile.isValid) {
        throw MioParsingException("Profile '${currentProfile.originalProfileString}' of resource '${this::class.simpleName}', '$id' is not valid.")
    }

    // Check if profile matches one of the expected profiles
    val matchingProfile: MioProfile? = expectedProfiles.firstOrNull { it.name == currentProfile.name }
    if (matchingProfile == null) {
        throw MioParsingException(
            "Resource entry of type '${this::class.simpleName}', ID '$id' with profile '${currentProfile.name}' does " +
                    "not match any of the expected profiles '${expectedProfiles.joinToString { p -> p.name }}'."
        )
    }

    if (versionMustMatch && currentProfile.version.isDifferentTo(matchingProfile.version)) {
        throw MioParsingException(
            "Resource entry of type '${this::class.simpleName}', ID '$id' with profile '${currentProfile.name}', " +
                    "version '${currentProfile.version}' does not match the expected profile version '${expectedProfiles.first().version}'."
        )
    }
}
// endregion
