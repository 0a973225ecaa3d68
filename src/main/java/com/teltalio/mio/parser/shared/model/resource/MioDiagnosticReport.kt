/*
 * Models a serializable diagnostic report resource that holds raw references and extensions from
 * the constructor and derives flat, read-only values from them when the object is built. Pregnancy
 * week-and-day data is read from the effective date's extension through nested sub-extensions,
 * both as recorded and as corrected, with Mustache-ready booleans beside the correction flags.
 * resolveReferences must run after every resource of the entry list is parsed. It looks up each
 * reference's URN in the shared map, fills the mutable subject, encounter, performer and result
 * fields with typed resources, resolves extension references, and then builds the multi-type
 * wrappers.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.mustache.MustacheBoolean
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.asMioMulti
import com.teltalio.mio.parser.shared.parser.asMultiTypeContainer
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.toUrn

import kotlinx.serialization.Serializable

// MIOFinding
@Serializable
class MioDiagnosticReport(
        override val id: String?,
        override val profile: MioProfile,
        override val extension: List<MioExtension>,
        val code: MioCodable,// the code to describe the finding category
        val subjectReference: MioReference, // patient
        val encounterReference: MioReference, //findingdate
        val effective: MioMultiType?, // date of the finding
        // finding master data
        val performerReference: List<MioReference>, // finding responsible person and facility
        // result data: optional additional information
        val resultReference: List<MioReference> //additional informational documents and related finding-related observations
) : Mio() {

    /**
     * Stays null until resolveReferences runs, and remains null afterwards when subjectReference
     * carries no reference string.
     */
    var subject: MioPatient? = null

    var encounter: MioEncounter? = null

    /**
     * Empty until resolveReferences replaces it; it holds one entry per non-null reference in
     * performerReference.
     */
    var performer: List<MioAuthor> = listOf()

    var result: List<Mio> = listOf()

    /**
     * Property initializers run in declaration order, so this must stay above every pregnancy
     * value that reads it.
     */
    val effectiveMulti = effective.asMultiTypeContainer()

    /**
     * Rebuilt from performer only at the end of resolveReferences, so reading it earlier gives an
     * empty list.
     */
    var performerMulti: List<MioMultiResource> = listOf()

    var resultMulti: List<MioMultiResource> = listOf()

    // pregnancy week and day extensions attached to the effective date
    val extMrEffectivePregnancyWeek =
            effectiveMulti?.mioDateTimeType?.mioExtension
                    .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
                    ?.extension.getByUrl("schwangerschaftszeitpunkt")
                    ?.extension.getByUrl("schwangerschaftswoche")
                    ?.valueMulti?.mioQuantityType?.value

    /**
     * Each level uses a safe or nullable-receiver lookup, so a missing extension, sub-extension or
     * quantity ends the chain at null instead of throwing.
     */
    val extMrEffectivePregnancyDays =
            effectiveMulti?.mioDateTimeType?.mioExtension
                    .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
                    ?.extension.getByUrl("schwangerschaftszeitpunkt")
                    ?.extension.getByUrl("ergaenzendeTage")
                    ?.valueMulti?.mioQuantityType?.value

    /**
     * Same path as the week and days, but the value is taken from the boolean type, so a
     * non-boolean value yields null.
     */
    val extMrEffectivePregnancyCorrection =
            effectiveMulti?.mioDateTimeType?.mioExtension
                    .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
                    ?.extension.getByUrl("schwangerschaftszeitpunkt")
                    ?.extension.getByUrl("korrektur")
                    ?.valueMulti?.mioBoolType?.value


    /**
     * Wraps the possibly null correction flag for templates and must be declared after the value
     * it reads.
     */
    val extMrEffectivePregnancyCorrectionMustache =
            MustacheBoolean.init(extMrEffectivePregnancyCorrection)

    val extMrEffectivePregnancyKode =
            effectiveMulti?.mioDateTimeType?.mioExtension
                    .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
                    ?.extension.getByUrl("schwangerschaftszeitpunkt")
                    ?.extension.getByUrl("kode")
                    ?.valueMulti?.mioCodableConceptType?.value

    /**
     * Corrected values come from the schwangerschaftszeitpunktKorrigiert branch, whose
     * sub-extension keys carry the Korrigiert suffix.
     */
    val extMrEffectivePregnancyCorrectedWeek =
            effectiveMulti?.mioDateTimeType?.mioExtension
                    .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
                    ?.extension.getByUrl("schwangerschaftszeitpunktKorrigiert")
                    ?.extension.getByUrl("schwangerschaftswocheKorrigiert")
                    ?.valueMulti?.mioQuantityType?.value

    val extMrEffectivePregnancyCorrectedDays =
            effectiveMulti?.mioDateTimeType?.mioExtension
                    .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
                    ?.extension.getByUrl("schwangerschaftszeitpunktKorrigiert")
                    ?.extension.getByUrl("ergaenzendeTageKorrigiert")
                    ?.valueMulti?.mioQuantityType?.value

    val extMrEffectivePregnancyCorrectedCorrection =
            effectiveMulti?.mioDateTimeType?.mioExtension
                    .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
                    ?.extension.getByUrl("schwangerschaftszeitpunktKorrigiert")
                    ?.extension.getByUrl("korrekturKorrigiert")
                    ?.valueMulti?.mioBoolType?.value


    val extMrEffectivePregnancyCorrectedCorrectionMustache =
            MustacheBoolean.init(extMrEffectivePregnancyCorrectedCorrection)

    val extMrEffectivePregnancyCorrectedKode =
            effectiveMulti?.mioDateTimeType?.mioExtension
                    .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
                    ?.extension.getByUrl("schwangerschaftszeitpunktKorrigiert")
                    ?.extension.getByUrl("kodeKorrigiert")
                    ?.valueMulti?.mioCodableConceptType?.value

    /**
     * Read from the report's own extension list rather than from the effective date.
     */
    val extAdditionalComment =
            extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment")
                    ?.valueMulti?.mioStringType?.value

    /**
     * Every lookup throws MioParsingException on the first reference that cannot be resolved, so
     * fields assigned before the failure keep their new values.
     */
    override fun resolveReferences(mios: Map<String, Mio>) {

        subject = subjectReference.reference?.let { fullUrl ->
            val urn = fullUrl.toUrn()
            // Checking the key first separates a URN absent from the list from one present with
            // the wrong type.
            if (!mios.containsKey(urn))
                throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
            else if (mios[urn] !is MioPatient)
                // Reached only when the key exists, so the message can report the actual class
                // found.
                throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioPatient::class.java}")
            mios[urn] as MioPatient
        }

        encounter = encounterReference.reference?.let { fullUrl ->
            val urn = fullUrl.toUrn()
            if (!mios.containsKey(urn))
                throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
            else if (mios[urn] !is MioEncounter)
                throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioEncounter::class.java}")
            mios[urn] as MioEncounter
        }

        // References without a reference string are dropped before lookup, so performer can be
        // shorter than performerReference. The second mapNotNull drops nothing, because its lambda
        // either returns a resource or throws.
        performer = performerReference.mapNotNull { it.reference }.mapNotNull { fullUrl ->
            val urn = fullUrl.toUrn()
            if (!mios.containsKey(urn))
                throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
            else if (mios[urn] !is MioAuthor)
                throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${MioAuthor::class.java}")
            mios[urn] as MioAuthor
        }

        // Any resource type in the map is accepted here, so results can mix resource kinds.
        result = resultReference.mapNotNull { it.reference }.mapNotNull { fullUrl ->
            val urn = fullUrl.toUrn()
            if (!mios.containsKey(urn))
                throw MioParsingException("Mio with URN '$urn', fullUrl '$fullUrl', not found in resource entry list.")
            else if (mios[urn] !is Mio)
                throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class.java} instead of requested type ${Mio::class.java}")
            mios[urn] as Mio
        }

        // resolve extension urn references
        extension.forEach {
            // Extensions may hold URN references of their own, and these are resolved against the
            // same map.
            it.resolveReferences(mios)
        }

        // multi type resolution
        performerMulti = performer.asMioMulti()
        // Both multi lists are built after the typed lists are assigned, so they reflect the
        // resolved resources.
        resultMulti = result.asMioMulti()
    }
}
