/*
 * Models a parsed Observation resource whose constructor fields hold the parsed data, while the
 * body vals derive template-ready values from extensions, effective and bodySite once, at
 * construction time. Patient, encounter and performer arrive only as reference objects. They stay
 * null until resolveReferences is called with the map of all parsed resources, which fills
 * subject, encounter, performer and performerMulti and hands the same map to extensions and
 * components. The derived vals read constructor data only, so they are usable before resolution.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ObservationStatus
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioMultiTypeContainer
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.mustache.MustacheBoolean
import com.teltalio.mio.parser.shared.model.simpletype.MioNarrative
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
 * Observation
 */
@Serializable
class MioObservation (

    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,

    val text: MioNarrative?,
    val code: MioCodable?,
    val status: MioEnum<ObservationStatus>,
    val effective: MioMultiType?,
    val value: MioMultiType?,

    @Serializable(with = MioDateTimeSerializer::class)
    val issued: LocalDateTime?,
    val interpretations: List<MioCodable>,
    val notes: List<String>,
    val subjectReference: MioReference,
    val encounterReference: MioReference,
    val performerReference: MioReference,
    val components: List<MioObservationComponent>,

    val bodySite: MioCodable?,

) : Mio() {
    
    // References

    var subject: MioPatient? = null
    var encounter: MioEncounter? = null
    /**
     * Only performer is marked transient here; subject and encounter, also assigned by
     * resolveReferences, carry no such mark.
     */
    @Transient
    var performer: Mio? = null

    // Additional References

    // For requests with 'performerReference' that might contain different Mio types, use this 'performerMulti' type
    // instead
    var performerMulti: MioMultiResource? = null
        
    /**
     * Must stay declared above the extMrEffective* vals: Kotlin runs property initializers in
     * declaration order, so those chains would read this before it is set.
     */
    val effectiveMulti: MioMultiTypeContainer? = this.effective.asMultiTypeContainer()
    val valueMulti: MioMultiTypeContainer? = this.value.asMultiTypeContainer()
    /**
     * Null when no extension carries this URL or when it has no value.
     */
    val extZaebDisclaimer = this.extension
        .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_ZAEB_Disclaimer")
        ?.value?.valueAsString
    /**
     * Reads the "kode" sub-extension nested inside the control-needed extension; a null at any
     * step of the chain yields null.
     */
    val extMrControlNeededKode = this.extension
        .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Control_Needed")
        ?.extension
        ?.getByUrl("kode")
        ?.valueMulti?.mioCodableConceptType?.value
    /**
     * Same parent extension as above, but takes the boolean stored under "kontrollbeduerftig".
     */
    val extMrControlNeededKontrollBeduerftig = this.extension
        .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Control_Needed")
        ?.extension
        ?.getByUrl("kontrollbeduerftig")
        ?.valueMulti?.mioBoolType?.value
    /**
     * Declared after the value it wraps, so that value is already computed when this initializer
     * runs.
     */
    val extMrControlNeededKontrollBeduerftigMustache = MustacheBoolean.init(extMrControlNeededKontrollBeduerftig)
    /**
     * Only yields a value when effective holds the dateTime variant; the path runs dateTime
     * extensions, then the pregnancy week/day extension, then "schwangerschaftszeitpunkt", then
     * the "schwangerschaftswoche" quantity.
     */
    val extMrEffectivePregnancyWeek = this.effectiveMulti?.mioDateTimeType?.mioExtension
        ?.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
        ?.extension
        ?.getByUrl("schwangerschaftszeitpunkt")
        ?.extension
        ?.getByUrl("schwangerschaftswoche")
        ?.valueMulti?.mioQuantityType?.value
    /**
     * Same path as the week value, ending at the "ergaenzendeTage" quantity instead.
     */
    val extMrEffectivePregnancyDays = this.effectiveMulti?.mioDateTimeType?.mioExtension
        ?.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
        ?.extension
        ?.getByUrl("schwangerschaftszeitpunkt")
        ?.extension
        ?.getByUrl("ergaenzendeTage")
        ?.valueMulti?.mioQuantityType?.value
    /**
     * Same path again, ending at the "korrektur" boolean.
     */
    val extMrEffectivePregnancyCorrection = this.effectiveMulti?.mioDateTimeType?.mioExtension
        ?.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
        ?.extension
        ?.getByUrl("schwangerschaftszeitpunkt")
        ?.extension
        ?.getByUrl("korrektur")
        ?.valueMulti?.mioBoolType?.value
    val extMrEffectivePregnancyCorrectionMustache = MustacheBoolean.init(extMrEffectivePregnancyCorrection)
    /**
     * Same path, ending at the "kode" coding.
     */
    val extMrEffectivePregnancyKode = this.effectiveMulti?.mioDateTimeType?.mioExtension
        ?.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Pregnancy_Week_And_Day")
        ?.extension
        ?.getByUrl("schwangerschaftszeitpunkt")
        ?.extension
        ?.getByUrl("kode")
        ?.valueMulti?.mioCodableConceptType?.value
    /**
     * Read from the observation's own extensions, unlike the next value, which reads the same URL
     * on bodySite.
     */
    val extAdditionalComment = this.extension
        .getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment")
        ?.valueMulti?.mioStringType?.value
    /**
     * Null whenever bodySite is null or its extensions lack this URL.
     */
    val extBodySiteAdditionalComment = this.bodySite?.extension
        ?.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment")
        ?.valueMulti?.mioStringType?.value

    /**
     * Each of the three references is handled alike: a null reference gives a null field, a key
     * missing from mios throws, and a wrong type throws. A throw stops the method midway, so
     * fields assigned earlier keep their new values while later ones, including performerMulti,
     * are left unchanged. For example, a missing encounter leaves subject set and performer
     * untouched.
     */
    override fun resolveReferences(mios: Map<String, Mio>) {

        // Patient Reference
        val subjectUrl = this.subjectReference.reference
        this.subject = if (subjectUrl != null) {
            // The map is looked up by the toUrn form, and the error message reports both that form
            // and the original reference.
            val urn = subjectUrl.toUrn()
            if (!mios.containsKey(urn)) {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$subjectUrl', not found in resource entry list.")
            }
            // Here only a MioPatient is accepted, so a key present with another resource type
            // still fails.
            if (mios[urn] !is MioPatient) {
                throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class} instead of requested type ${MioPatient::class}")
            }
            // This cast cannot fail, since the type was checked just above.
            mios[urn] as MioPatient
        } else {
            null
        }

        // Encounter Reference
        val encounterUrl = this.encounterReference.reference
        this.encounter = if (encounterUrl != null) {
            val urn = encounterUrl.toUrn()
            if (!mios.containsKey(urn)) {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$encounterUrl', not found in resource entry list.")
            }
            if (mios[urn] !is MioEncounter) {
                throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class} instead of requested type ${MioEncounter::class}")
            }
            mios[urn] as MioEncounter
        } else {
            null
        }

        // Performer/Actor Reference
        val performerUrl = this.performerReference.reference
        // Any Mio is accepted here. performerMulti is derived from this field at the end of the
        // method, so this assignment must come first.
        this.performer = if (performerUrl != null) {
            val urn = performerUrl.toUrn()
            if (!mios.containsKey(urn)) {
                throw MioParsingException("Mio with URN '$urn', fullUrl '$performerUrl', not found in resource entry list.")
            }
            if (mios[urn] !is Mio) {
                throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mios[urn]!!::class} instead of requested type ${Mio::class}")
            }
            mios[urn] as Mio
        } else {
            null
        }

        // Resolve references also on extensions (that might contain references to be resolved)
        this.extension.forEach { it.resolveReferences(mios) }

        // Resolve references on nested elements (that might contain references to be resolved)
        this.components.forEach { it.resolveReferences(mios) }

        // Generic resolved 'actor'
        this.performerMulti = this.performer.asMioMulti()

    }

}
