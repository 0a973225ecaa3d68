/*
 * Collects the profile identifiers of one document family as canonical URL strings, each pinned to
 * a version after a pipe, and supplies the IMioProfiles contract with the composition profile that
 * matches a chosen bundle version. Every identifier lives in the companion object, so each is
 * built once when the class is first initialised and is shared by all instances; only the bundle
 * version passed to the constructor differs from one instance to the next. The constructor hands
 * that version to COMPOSITION.getForVersion, and the result becomes the single entry of
 * profileCompositions. BUNDLE and COMPOSITION carry two versions each, while every other entry
 * carries exactly one URL at 1.0.0.
 */
package com.teltalio.mio.parser.shared.profiles

import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.model.structure.VersionedMioProfile

/**
 * profileBundle is a plain constructor parameter, not a property: it is read once while
 * profileCompositions is initialised and cannot be reached from the instance afterwards, so
 * anything that needs the bundle version later has to keep its own reference to it.
 */
class ProfilesMr(profileBundle: MioProfileVersion): IMioProfiles {
    /**
     * Entries are created top to bottom when the companion is initialised, which happens before
     * any instance can exist, so COMPOSITION is always ready by the time the constructor reads it.
     * Every entry is a val, so the set is fixed at runtime; supporting another profile means
     * adding another val here and, if an instance should expose it, wiring it into an override
     * below.
     */
    companion object {
        /**
         * Public, so other code can reach it as ProfilesMr.BUNDLE without creating an instance. It
         * lists two versions of one profile, 1.0.0 and then 1.1.0, through the versioned factory,
         * which yields the same type that offers getForVersion on COMPOSITION; this instance never
         * resolves BUNDLE itself.
         */
        val BUNDLE = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Bundle|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Bundle|1.1.0",
        )

        /**
         * The only companion entry the instance reads. Its two URLs match BUNDLE's version pair
         * exactly, 1.0.0 and 1.1.0 in the same order; when a version is added to one of the two,
         * adding the matching URL to the other keeps both lists parallel, as they are now.
         */
        val COMPOSITION = VersionedMioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Composition|1.0.0",
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Composition|1.1.0",
        )

        /**
         * The private entries from here on can be referred to only from inside ProfilesMr. Each
         * one wraps a single URL fixed at 1.0.0 through MioProfile.fromUrls, so unlike BUNDLE and
         * COMPOSITION none of them offers a choice between versions.
         */
        private val profileClinicalImpressionChildInformation = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_ClinicalImpression_Birth_Examination_Child_Information|1.0.0",
        )

        private val profileClinicalImpressionDeliveryInformation = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_ClinicalImpression_Birth_Examination_Delivery_Information|1.0.0",
        )

        private val profileClinicalImpressionFirstExaminationAfterChildbirth = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_ClinicalImpression_First_Examination_After_Childbirth|1.0.0",
        )

        private val profileClinicalImpressionInitialExamination = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_ClinicalImpression_Initial_Examination|1.0.0",
        )

        /**
         * Seven ClinicalImpression entries in all, from the child information entry down to the
         * second examination after childbirth; as separate vals their order only decides the order
         * in which they are initialised.
         */
        private val profileClinicalImpressionPregnancyChartEntry = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_ClinicalImpression_Pregnancy_Chart_Entry|1.0.0",
        )

        private val profileClinicalImpressionPregnancyExaminationDischargeSummary = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_ClinicalImpression_Pregnancy_Examination_Discharge_Summary|1.0.0",
        )

        private val profileClinicalImpressionSecondExaminationAfterChildbirth = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_ClinicalImpression_Second_Examination_After_Childbirth|1.0.0",
        )

        /**
         * An extension profile, marked by EX instead of PR in its URL, sitting among the resource
         * profiles; the val name follows that prefix with Ex, as do the other extension entries
         * near the end of the companion.
         */
        private val profileExControlNeeded = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Control_Needed|1.0.0",
        )

        /**
         * Ultrasound reports come in three numbered levels, I, II and III, each its own val; the
         * Biometrics observations further down use the same three-level numbering, so a new level
         * would need an entry in both places.
         */
        private val profileDiagnosticReportUltrasoundI = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_DiagnosticReport_Ultrasound_I|1.0.0",
        )

        private val profileDiagnosticReportUltrasoundII = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_DiagnosticReport_Ultrasound_II|1.0.0",
        )

        private val profileDiagnosticReportUltrasoundIII = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_DiagnosticReport_Ultrasound_III|1.0.0",
        )

        /**
         * Three Encounter entries follow: arrival at the maternity hospital, general and inpatient
         * treatment.
         */
        private val profileEncounterArrivalInMaternityHospital = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Encounter_Arrival_Maternity_Hospital|1.0.0",
        )

        private val profileEncounterGeneral = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Encounter_General|1.0.0",
        )

        private val profileEncounterInpatientTreatment = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Encounter_Inpatient_Treatment|1.0.0",
        )

        private val profileObservationAbnormalities = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Abnormalities|1.0.0",
        )

        private val profileObservationAdviceOnIodineIntake = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Advice_On_Iodine_Intake|1.0.0",
        )

        /**
         * The val name leaves out the Anti_D part that the URL carries, so searching for this
         * entry by its profile name only finds it through the URL string.
         */
        private val profileObservationProphylaxisPostPartum = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Anti_D_Prophylaxis_Post_Partum|1.0.0",
        )

        /**
         * From here the Observation entries roughly follow the alphabetical order of their URLs,
         * but not strictly (Apgar_Score comes before Age, and two Patient entries sit between
         * Child_Is_Healthy and Child_Movement), so search for an entry instead of relying on its
         * position.
         */
        private val profileObservationApgarScore = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Apgar_Score|1.0.0",
        )

        private val profileObservationAge = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Age|1.0.0",
        )

        private val profileObservationBaselineWeightMother = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Baseline_Weight_Mother|1.0.0",
        )

        private val profileObservationBiometricsI = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Biometrics_I|1.0.0",
        )

        private val profileObservationBiometricsII = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Biometrics_II|1.0.0",
        )

        private val profileObservationBiometricsIII = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Biometrics_III|1.0.0",
        )

        private val profileObservationBirthMode = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Birth_Mode|1.0.0",
        )

        private val profileObservationBloodGroupSerology = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Blood_Group_Serology|1.0.0",
        )

        private val profileObservationBloodGroupSerologyChild = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Blood_Group_Serology_Child|1.0.0",
        )

        private val profileObservationBloodPressure = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Blood_Pressure|1.0.0",
        )

        private val profileObservationBreastfeedingBehavior = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Breastfeeding_Behavior|1.0.0",
        )

        /**
         * The val name says due date while the URL segment says Calculated_Delivery_Date; any
         * string match is made against the URL, not the val name.
         */
        private val profileObservationCalculatedDueDate = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Calculated_Delivery_Date|1.0.0",
        )

        private val profileObservationCardiotocography = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Cardiotocography|1.0.0",
        )

        private val profileObservationChildIsHealthy = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Child_Is_Healthy|1.0.0",
        )

        /**
         * Two Patient resource profiles, mother and child, placed between Observation entries
         * rather than grouped with the Procedure entries at the end.
         */
        private val profilePatientMother = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Patient_Mother|1.0.0",
        )

        private val profilePatientChild = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Patient_Child|1.0.0",
        )

        private val profileObservationChildMovement = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Child_Movement|1.0.0",
        )

        private val profileObservationChildPosition = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Child_Position|1.0.0",
        )

        private val profileObservationConsultationInitiated = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Consultation_Initiated|1.0.0",
        )

        private val profileObservationDateDeterminationChildbirth = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Date_Determination_Childbirth|1.0.0",
        )

        private val profileObservationDateOfConception = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Date_Of_Conception|1.0.0",
        )

        private val profileObservationDeterminationOfPregnancy = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Determination_Of_Pregnancy|1.0.0",
        )

        private val profileObservationDirectCoombstest = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Direct_Coombstest|1.0.0",
        )

        private val profileObservationEdema = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Edema|1.0.0",
        )

        private val profileObservationExamination = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Examination|1.0.0",
        )

        private val profileObservationExternalBirth = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_External_Birth|1.0.0",
        )

        private val profileObservationFindingsRequiredControl = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Findings_Required_Control|1.0.0",
        )

        private val profileObservationFundusHeight = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Fundus_Height|1.0.0",
        )

        /**
         * The val name drops the Information suffix that the URL segment General_Information
         * carries.
         */
        private val profileObservationGeneral = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_General_Information|1.0.0",
        )

        private val profileObservationGravida = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Gravida|1.0.0",
        )

        private val profileObservationGynecologicalFindingNormal = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Gynecological_Finding_Normal|1.0.0",
        )

        private val profileObservationHeadCircumference = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Head_Circumference|1.0.0",
        )

        private val profileObservationHeartAction = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Heart_Action|1.0.0",
        )

        private val profileObservationHeartSoundsChild = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Heart_Sounds_Child|1.0.0",
        )

        private val profileObservationHeight = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Height|1.0.0",
        )

        /**
         * The val name reverses the URL wording: HeightAtBirth here, Birth_Height in the URL.
         */
        private val profileObservationHeightAtBirth = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Birth_Height|1.0.0",
        )

        private val profileObservationHIVTestPerformed = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_HIV_Test_Performed|1.0.0",
        )

        private val profileObservationImmunizationStatus = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Immunization_Status|1.0.0",
        )

        private val profileObservationCatalogueA = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Catalogue_A|1.0.0",
        )

        private val profileObservationInpatientStayDuringPregnancy = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Inpatient_Stay_During_Pregnancy|1.0.0",
        )

        private val profileObservationLiveBirth = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Live_Birth|1.0.0",
        )

        private val profileObservationLocalisationPlacenta = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Localisation_Placenta|1.0.0",
        )

        private val profileObservationMalformation = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Malformation|1.0.0",
        )

        private val profileObservationMenstrualCycle = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Menstrual_Cycle|1.0.0",
        )

        private val profileObservationMorphology = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Morphology|1.0.0",
        )

        private val profileObservationNeedOfTreatmentU3 = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Need_Of_Treatment_U3|1.0.0",
        )

        private val profileObservationNumberOfCheckups = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Number_Of_Checkups|1.0.0",
        )

        /**
         * The val spelling ends in Diagnostictest while the URL segment reads oGTT_Diagnosistest;
         * anything compared against the profile text has to use the URL's spelling exactly.
         */
        private val profileObservationOGTTDiagnostictest = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_oGTT_Diagnosistest|1.0.0",
        )

        private val profileObservationOGTTPretest = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_oGTT_Pretest|1.0.0",
        )

        private val profileObservationOtherBloodGroupSystems = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Other_Blood_Group_Systems|1.0.0",
        )

        private val profileObservationOtherUltrasoundStudies = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Other_Ultrasound_Studies|1.0.0",
        )

        private val profileObservationPara = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Para|1.0.0",
        )

        private val profileObservationPercentile = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Percentile|1.0.0",
        )

        /**
         * The val name shares no wording with its URL segment, which is pH_Value_Umbilical_Artery,
         * so this entry is easiest to find by searching the URL.
         */
        private val profileObservationNavelschnur = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_pH_Value_Umbilical_Artery|1.0.0",
        )

        private val profileObservationPregnancyInformation = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Pregnancy_Information|1.0.0",
        )

        private val profileObservationPregnancyRisk = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Pregnancy_Risk|1.0.0",
        )

        private val profileObservationPresentationAtBirthClinic = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Presentation_At_Birth_Clinic|1.0.0",
        )

        private val profileObservationPreviousPregnancy = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Previous_Pregnancy|1.0.0",
        )

        private val profileObservationPuerperiumNormal = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Puerperium_Normal|1.0.0",
        )

        private val profileObservationSingletonPregnancy = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Singleton_Pregnancy|1.0.0",
        )

        private val profileObservationSpecialFindings = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Special_Findings|1.0.0",
        )

        private val profileObservationTimelyDevelopment = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Timely_Development|1.0.0",
        )

        private val profileObservationU3Performed = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_U3_Performed|1.0.0",
        )

        private val profileObservationUltrasound = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Ultrasound|1.0.0",
        )

        /**
         * Six urine entries follow: the general one plus blood, nitrite, protein, sediment and
         * sugar, each a separate val.
         */
        private val profileObservationUrine = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Urine|1.0.0",
        )

        private val profileObservationUrineBlood = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Urine_Blood|1.0.0",
        )

        private val profileObservationUrineNitrite = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Urine_Nitrite|1.0.0",
        )

        private val profileObservationUrineProtein = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Urine_Protein|1.0.0",
        )

        private val profileObservationUrineSediment = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Urine_Sediment|1.0.0",
        )

        private val profileObservationUrineSugar = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Urine_Sugar|1.0.0",
        )

        private val profileObservationVaginalExamination = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Vaginal_Examination|1.0.0",
        )

        private val profileObservationVaricosis = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Varicosis|1.0.0",
        )

        private val profileObservationWeightChild = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Weight_Child|1.0.0",
        )

        private val profileObservationWeightMother = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Observation_Weight_Mother|1.0.0",
        )

        /**
         * Two Procedure resource profiles close the list of resource entries; what follows are
         * extensions and then the public support profiles.
         */
        private val profileProcedureAntiDProphylaxis = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Procedure_Anti_D_Prophylaxis|1.0.0",
        )

        private val profileProcedureCounselling = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Procedure_Counselling|1.0.0",
        )

        /**
         * Three extension entries follow; the first and last use the MIO_MR path of every other
         * entry here, while the middle one does not.
         */
        private val profileExMioMrChildNumber = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Child_Number|1.0.0",
        )

        /**
         * The URL sits under a Base segment instead of MIO_MR, so it is the only entry in this
         * class whose profile name lies outside the MIO_MR naming; the val name describes a
         * resource comment rather than echoing that segment.
         */
        private val profileExtensionsResourceComment = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment|1.0.0",
        )

        /**
         * The URL segment is plural, Comments, while the val name is singular; together with the
         * entry above this gives two separate comment extensions with different URLs.
         */
        private val profileExMioMrComment = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_MR_Comments|1.0.0",
        )

        /**
         * The three entries from here are public, so other code can reach them as ProfilesMr
         * members without an instance; they also use an underscore naming style that differs from
         * the private entries above. Each wraps a single 1.0.0 URL, like the private ones.
         */
        val Profile_Appointment_Pregnancy = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Appointment_Pregnancy|1.0.0",
        )

        /**
         * The MR in the val name mirrors the MIO_MR segment of the URL, as with the practitioner
         * entry below.
         */
        val Profile_MR_Organization = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Organization|1.0.0",
        )

        val Profile_MR_Practitioner = MioProfile.fromUrls(
            "https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_MR_Practitioner|1.0.0",
        )
    }

    /**
     * Holds exactly one element, resolved while the instance is constructed from the bundle
     * version given to it; as a read-only List it exposes only the composition entry that
     * getForVersion returns for that version, and BUNDLE is not part of it.
     */
    override val profileCompositions: List<MioProfile> = listOf(
        COMPOSITION.getForVersion(profileBundle),
    )
}
