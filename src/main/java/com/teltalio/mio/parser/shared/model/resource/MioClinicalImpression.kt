/*
 * Models one parsed clinical impression: the constructor takes the raw fields, and the body
 * derives flat, nullable values from nested extensions at construction time. The effective value
 * is wrapped once in a multi-type container. The pregnancy week/day fields walk the extensions of
 * its date-time variant by URL, while the transfer and discharge fields walk the resource's own
 * extension list. The subject, assessor and encounter links are empty until resolveReferences is
 * called with the map of all parsed resources. After that call, assessorMulti mirrors the resolved
 * assessor.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ClinicalImpressionStatus
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.general.MioIdentifier
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioMultiTypeContainer
import com.teltalio.mio.parser.shared.model.mustache.MustacheBoolean
import com.teltalio.mio.parser.shared.model.simpletype.MioNarrative
import com.teltalio.mio.parser.shared.model.simpletype.MioQuantity
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.asMultiTypeContainer
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.toUrn
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A set of observations about the history of an individual [MioPatient].
 *
 * @property id The [MioClinicalImpression]'s id.
 * @property profile The [MioProfile] of the [MioClinicalImpression].
 * @property extension List of [MioExtension]s that are referenced in the [MioClinicalImpression].
 */
@Serializable
class MioClinicalImpression(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    val status: MioEnum<ClinicalImpressionStatus>,
    val code: MioCodable,
    val note: String?,
    val text: MioNarrative?,
    val effective: MioMultiType?,
    val subjectReference: MioReference,
    val assessorReference: MioReference,
    val investigations: List<MioInvestigationComponent>,
    val findings: List<MioFindingComponent>,
    val identifier: List<MioIdentifier>,
    val encounterReference: MioReference,
) : Mio() {

    // References
    @Transient
    var subject: MioPatient? = null
    /**
     * Transient, like subject and assessor, so it is never serialized; it stays null until
     * resolveReferences finds a MioEncounter for encounterReference.
     */
    @Transient
    var encounter: MioEncounter? = null

    /**
     * Built once from effective, and declared before every extMrEffective property, because Kotlin
     * runs body initializers in declaration order. If this line moved below them, they would read
     * it as null and every pregnancy value would come out null.
     */
    val effectiveMulti: MioMultiTypeContainer? = effective.asMultiTypeContainer()

    /**
     * Typed as the base Mio because the assessor reference is looked up without narrowing to one
     * resource type.
     */
    @Transient
    var assessor: Mio? = null

    /**
     * Not transient, unlike assessor, so it takes part in serialization. It is only assigned as
     * the last step of resolveReferences, derived from assessor.
     */
    var assessorMulti: MioMultiResource? = null

    // Pregnancy week/day values read from the extensions of the effective date time
    val extMrEffectivePregnancyWeek: MioQuantity? =
        effectiveMulti
            ?.mioDateTimeType
            ?.mioExtension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
            ?.extension
            .getByUrl("schwangerschaftszeitpunkt")
            ?.extension
            .getByUrl("schwangerschaftswoche")
            ?.valueMulti
            ?.mioQuantityType
            ?.value
    /**
     * Follows the same extension path as the week value but ends at the "ergaenzendeTage" child.
     * Any missing level along the way makes the result null, because getByUrl is chained on
     * nullable receivers.
     */
    val extMrEffectivePregnancyDays: MioQuantity? =
        effectiveMulti
            ?.mioDateTimeType
            ?.mioExtension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
            ?.extension
            .getByUrl("schwangerschaftszeitpunkt")
            ?.extension
            .getByUrl("ergaenzendeTage")
            ?.valueMulti
            ?.mioQuantityType
            ?.value
    /**
     * The boolean flag inside "schwangerschaftszeitpunkt", read through the bool variant of the
     * value multi-type.
     */
    val extMrEffectivePregnancyCorrection: Boolean? =
        effectiveMulti
            ?.mioDateTimeType
            ?.mioExtension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
            ?.extension
            .getByUrl("schwangerschaftszeitpunkt")
            ?.extension
            .getByUrl("korrektur")
            ?.valueMulti
            ?.mioBoolType
            ?.value
    /**
     * Must stay below extMrEffectivePregnancyCorrection, since that property's initializer must
     * already have run when this one reads it. A null flag is passed straight to
     * MustacheBoolean.init.
     */
    val extMrEffectivePregnancyCorrectionMustache: MustacheBoolean? =
        MustacheBoolean.init(extMrEffectivePregnancyCorrection)
    /**
     * The codable concept stored under "kode" in the uncorrected pregnancy time extension.
     */
    val extMrEffectivePregnancyKode: MioCodable? =
        effectiveMulti
            ?.mioDateTimeType
            ?.mioExtension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
            ?.extension
            .getByUrl("schwangerschaftszeitpunkt")
            ?.extension
            .getByUrl("kode")
            ?.valueMulti
            ?.mioCodableConceptType
            ?.value
    /**
     * From here on, the paths switch to the "schwangerschaftszeitpunktKorrigiert" branch and its
     * child names ending in "Korrigiert". That branch can be present or absent independently of
     * the uncorrected one.
     */
    val extMrEffectivePregnancyCorrectedWeek: MioQuantity? =
        effectiveMulti
            ?.mioDateTimeType
            ?.mioExtension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
            ?.extension
            .getByUrl("schwangerschaftszeitpunktKorrigiert")
            ?.extension
            .getByUrl("schwangerschaftswocheKorrigiert")
            ?.valueMulti
            ?.mioQuantityType
            ?.value
    /**
     * Corrected counterpart of extMrEffectivePregnancyDays.
     */
    val extMrEffectivePregnancyCorrectedDays: MioQuantity? =
        effectiveMulti
            ?.mioDateTimeType
            ?.mioExtension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
            ?.extension
            .getByUrl("schwangerschaftszeitpunktKorrigiert")
            ?.extension
            .getByUrl("ergaenzendeTageKorrigiert")
            ?.valueMulti
            ?.mioQuantityType
            ?.value
    /**
     * Corrected counterpart of extMrEffectivePregnancyCorrection, read from "korrekturKorrigiert".
     */
    val extMrEffectivePregnancyCorrectedCorrection: Boolean? =
        effectiveMulti
            ?.mioDateTimeType
            ?.mioExtension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
            ?.extension
            .getByUrl("schwangerschaftszeitpunktKorrigiert")
            ?.extension
            .getByUrl("korrekturKorrigiert")
            ?.valueMulti
            ?.mioBoolType
            ?.value
    /**
     * Depends on the property just above it being initialized first, exactly as the uncorrected
     * Mustache wrapper does.
     */
    val extMrEffectivePregnancyCorrectedCorrectionMustache: MustacheBoolean? =
        MustacheBoolean.init(extMrEffectivePregnancyCorrectedCorrection)
    /**
     * Corrected counterpart of extMrEffectivePregnancyKode.
     */
    val extMrEffectivePregnancyCorrectedKode: MioCodable? =
        effectiveMulti
            ?.mioDateTimeType
            ?.mioExtension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
            ?.extension
            .getByUrl("schwangerschaftszeitpunktKorrigiert")
            ?.extension
            .getByUrl("kodeKorrigiert")
            ?.valueMulti
            ?.mioCodableConceptType
            ?.value
    /**
     * Unlike the pregnancy values, this path starts from the resource's own extension list rather
     * than from the effective date time. It reads "kode" under "verlegung".
     */
    val extMrDateVerlegungKode: MioCodable? =
        extension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Date")
            ?.extension
            .getByUrl("verlegung")
            ?.extension
            .getByUrl("kode")
            ?.valueMulti
            ?.mioCodableConceptType
            ?.value
    /**
     * Uses MioDateTimeSerializer so the LocalDateTime taken from "datum" under "verlegung" is
     * serialized with that custom format.
     */
    @Serializable(with = MioDateTimeSerializer::class)
    val extMrDateVerlegungDatum: LocalDateTime? =
        extension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Date")
            ?.extension
            .getByUrl("verlegung")
            ?.extension
            .getByUrl("datum")
            ?.valueMulti
            ?.mioDateTimeType
            ?.value
    /**
     * Same KBV_EX_MIO_MR_Date extension as the transfer fields, but reads the "entlassung" child.
     */
    val extMrDateEntlassungKode: MioCodable? =
        extension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Date")
            ?.extension
            .getByUrl("entlassung")
            ?.extension
            .getByUrl("kode")
            ?.valueMulti
            ?.mioCodableConceptType
            ?.value
    /**
     * Discharge date, serialized the same way as extMrDateVerlegungDatum.
     */
    @Serializable(with = MioDateTimeSerializer::class)
    val extMrDateEntlassungDatum: LocalDateTime? =
        extension
            .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Date")
            ?.extension
            .getByUrl("entlassung")
            ?.extension
            .getByUrl("datum")
            ?.valueMulti
            ?.mioDateTimeType
            ?.value

    /**
     * Fills the transient links from mios. Each target is looked up by the reference string
     * together with its URN form, so this must run after every resource in the bundle has been
     * parsed into the map.
     */
    override fun resolveReferences(mios: Map<String, Mio>) {
        // A null reference string skips the lookup and sets the field to null. Calling this method
        // again therefore overwrites any earlier result.
        subject = subjectReference.reference?.let {
            it.toUrn().getResourceOfType<MioPatient>(it, mios)
        }
        // Resolved as plain Mio, so any resource type found for the reference is accepted.
        assessor = assessorReference.reference?.let {
            it.toUrn().getResourceOfType<Mio>(it, mios)
        }
        // Same pattern as subject, but narrowed to MioEncounter.
        encounter = encounterReference.reference?.let {
            it.toUrn().getResourceOfType<MioEncounter>(it, mios)
        }
        // Investigation components resolve their own references against the same map.
        investigations.forEach { it.resolveReferences(mios) }
        // Finding components are resolved the same way.
        findings.forEach { it.resolveReferences(mios) }
        // Extensions may hold references too, so they get the same map.
        extension.forEach { it.resolveReferences(mios) }
        // Kept after the assessor assignment so the multi wrapper reflects the freshly resolved
        // assessor instead of the previous value.
        assessorMulti = assessor.asMioMulti()
    }
}
