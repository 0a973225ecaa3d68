package com.teltalio.mio.parser.shared.model.bundle

import com.teltalio.common.logging.shared.Log
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.FhirBundleType
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils
import com.teltalio.mio.parser.shared.model.MioType
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.resource.MioAuthor
import com.teltalio.mio.parser.shared.model.resource.MioEncounter
import com.teltalio.mio.parser.shared.model.resource.MioMultiResource
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioSection
import com.teltalio.mio.parser.shared.profiles.IMioProfiles
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This is the base class for the upper level parsing of any MIO bundle.
 *
 * A base MIO bundle is a FHIR document bundle with the profile MIO-BASE-DocumentBundle.
 * This class provides basic properties that are used for any MIO Bundle, such as for example the
 * timestamp or the patient. But only the basic ones.
 * The reason why the class is sealed, is because for every Bundle type, there will be a subclass
 * that inherits from this class. Some of these subclasses may still provide bundle-type specific
 * fields.
 *
 * Note that this class does not actually have a FHIR Bundle as an attribute. Its purpose is only to
 * validate the bundle and making the fields readily available.
 *
 * This class should be instantiated IF AND ONLY IF a specific bundle is present.
 * Therefore, there exist no "empty" instantiations.
 * Once you instantiate it, assume that the bundle is present. Never might it be that the bundle is
 * not present. However, the attributes of this class can have missing attributes.
 *
 * For each MIO type, there is a corresponding subclass. (MioBundleZaeb, MioBundleCmr, MioBundleMr, MioBundleVr).
 * To instantiate one of the sublasses use the method BaseMioBundle.initMio. It returns the
 * appropriate subclass. This method also checks for the profile url.
 */

@Serializable
sealed class BaseMioBundle {
    /**************************************************************************************
     * Attributes
     **************************************************************************************/
    // Getters and Setters are created because the MIO record list contains instance specific
    // parsing methods that depend on the overall MIO bundle and not only on the record list itself.
    var recordList: MioSection?
        get() = _recordList
        set(value) {
            _recordList = value
            // Every assignment, including null, rebuilds the composition sections, so the sections
            // always follow the current record list.
            initCompositionSections()
        }
    /**
     * Not serialized, so a deserialized bundle starts with a null record list and no sections
     * until recordList is assigned again.
     */
    @Transient private var _recordList: MioSection? = null

    /**
     * Each subclass supplies these values. initMio passes the profile and the document id to the
     * subclass constructor.
     */
    abstract val bundleProfile: MioProfile
    abstract val profileList: IMioProfiles
    abstract val mioType: MioType
    abstract val uniqueDocumentId: String?

    var compositionTitle: String? = null
    /**
     * Date values are written and read through MioDateTimeSerializer rather than the default
     * LocalDateTime format.
     */
    @Serializable(with= MioDateTimeSerializer::class)
    var date: LocalDateTime? = null

    var patient: MioPatient? = null                 // the patient by default the subject of the bundle
    var authorReference: MioReference? = null     // the Author parsed as a reference
    var author: MioAuthor? = null
    var encounter: MioEncounter? = null             // encounter of the Bundle if present

    var extension: List<MioExtension> = listOf()

    var compositionProfile: MioProfile? = null
    var authorMulti: MioMultiResource? = null

    var extMrCommentSchwangere: String? = null
    var extMrCommentMutter: String? = null
    var extMrCommentsAufbewahrung: String? = null

    var extAdditionalComment: String? = null
    var extCmrNote: String? = null

    /**************************************************************************************
     * Abstracts
     **************************************************************************************/
    /**
     * This method will create composition section record entries. Composition sections can only be
     * initiated, when compositions are instantiated. The latter however, cannot be done when
     * constructors are running, because it might be, that not all sections are yet defined.
     */
    abstract fun initCompositionSections()


    /**
     * initMio is the intended way to create a bundle, because it picks the subclass that matches
     * the bundle profile.
     */
    companion object {
        /**
         * Fabric Pars of the BaseMioBundle. This method will instantiate the appropriate subclass
         * of the Mio Bundle, depending on the Bundle's profile. This is the first way
         * to instantiate this class, because it makes sure that it will be instantiated with the
         * appropriate implementation.
         */
        fun initMio(
            bundle: Bundle,
            uniqueDocumentId: String?
        ): BaseMioBundle {
            // Check if profile list is 1
            if(bundle.meta?.profile?.size != 1){
                // Also thrown when meta or its profile list is null, because null is never equal
                // to 1. Zero profiles or two or more are rejected the same way.
                throw MioParsingException("MIO bundle does not have exactly 1 profile.")
            } else {
                // Check which MIO bundle type
                val profile = MioProfile.fromUrls(bundle.meta!!.profile!!.first().value)
                val mioAuthor = FhirValidationUtils.getFhirBundleType(profile)
                // The when covers every FhirBundleType, so a new enum value forces a new branch
                // here.
                val fhirBundle =  when(mioAuthor) {
                    FhirBundleType.FHIR_ZAEB -> MioBundleZaeb(profile, uniqueDocumentId)
                    FhirBundleType.FHIR_MR -> MioBundleMr(profile, uniqueDocumentId)
                    FhirBundleType.FHIR_VACCINATION -> MioBundleVr(profile, uniqueDocumentId)
                    FhirBundleType.FHIR_CMR -> MioBundleCmr(profile, uniqueDocumentId)
                    // NotImplementedError is an Error, not a MioParsingException, so callers that
                    // only catch MioParsingException let it through.
                    FhirBundleType.FHIR_EAU -> throw NotImplementedError("Parsing of EAU bundles is not supported!")
                    FhirBundleType.FHIR_EPRESCRIPTION -> throw NotImplementedError("Parsing of ePRESCRIPTION bundles is not supported!")
                    FhirBundleType.FHIR_ULB -> throw NotImplementedError("MIO ULB not implemented yet.")
                }
                // Only reached for the four supported bundle types, because the other branches
                // throw first.
                Log.d("Mio type: ${mioAuthor} with profile ${fhirBundle.bundleProfile.originalProfileString}")

                return fhirBundle
            }
        }
    }
}
