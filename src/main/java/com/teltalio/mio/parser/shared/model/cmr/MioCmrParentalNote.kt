/*
 * Builds a FHIR document bundle that carries a parent's free-text note about a child examination,
 * taking the patient, and possibly the encounter date, from an existing CMR bundle.
 * createFhirBundle is the only entry point. It converts the source patient, decides whether the
 * examination target matches the source encounter, and builds an optional practitioner for one
 * profile version. It then creates a fresh encounter through createFutureExaminationEncounter, and
 * finally the observation, composition and bundle. All profile URLs and the SNOMED CT version come
 * from bundleVersion, so every resource in one bundle follows the same profile version.
 */
package com.teltalio.mio.parser.shared.model.cmr

import com.teltalio.common.logging.shared.Log
import com.teltalio.common.uuid.UuidGenerator
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.HumanName
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.NameUse
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypeExtension
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
import com.teltalio.fhir.kmm.shared.entity.resource.base.EncounterStatus
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.base.Practitioner
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.EncounterParticipantComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Observation
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ObservationStatus
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.BundleEntryComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.BundleType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Composition
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.CompositionStatus
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.SectionComponent
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.mio.parser.shared.converter.convertToPatient
import com.teltalio.mio.parser.shared.model.bundle.MioBundleCmr
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.exception.MioSerializationException
import com.teltalio.mio.parser.shared.model.resource.MioEncounter
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.parser.isEqualTo
import com.teltalio.mio.parser.shared.parser.toUrn
import com.teltalio.mio.parser.shared.profiles.ProfilesCmr

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

/**
 * Holds the note text, the source CMR bundle and the examination target. bundleVersion defaults to
 * the source bundle's profile version, read once at construction, and a caller may pass a
 * different version to build the note against other profiles.
 */
@Serializable
class MioCmrParentalNote(
    val note: String,
    private val sourceCmrBundle: MioBundleCmr,
    val examinationTarget: CmrExaminationType,
    private val bundleVersion: MioProfileVersion = sourceCmrBundle.bundleProfile.version,
) {
    @Throws(MioParsingException::class)
    private fun createFutureExaminationEncounter(
        basedOnEncounter: MioEncounter?,
        tmpSubject: Patient,
        dummyPractitioner: Practitioner?,
    ) = Encounter(
        id = IdTypePrimitive.new(),
        meta =
            ProfilesCmr.Encounter_Parental_Notes.getForVersion(bundleVersion).let { profile ->
                Meta(profile = listOf(CanonicalTypePrimitive(profile.originalProfileString!!)))
            },
        status = Enumeration(EncounterStatus.FINISHED),
        classCoding =
            Coding(
                system = UriTypePrimitive("http://terminology.hl7.org/CodeSystem/v3-ActCode"),
                code = CodeTypePrimitive("AMB"),
                display = StringTypePrimitive("ambulatory"),
                version = StringTypePrimitive("2.0.0"),
            ),
        type =
            listOf(
                CodeableConcept(
                    coding =
                        listOf(
                            Coding(
                                system = UriTypePrimitive("http://snomed.info/sct"),
                                code = CodeTypePrimitive(examinationTarget.snomedCode),
                                display =
                                    StringTypeExtension()
                                        .apply {
                                            // The English display is the value, and the German
                                            // display goes into a nested extension. The same
                                            // display therefore carries both languages.
                                            value = examinationTarget.display
                                            // The outer extension holds one inner extension with
                                            // the url "content" whose valueString is the German
                                            // text. The observation's code display below uses the
                                            // same nesting.
                                            extension =
                                                listOf(
                                                    Extension(
                                                        url =
                                                            UriTypePrimitive("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Terminology_German"),
                                                        extension =
                                                            listOf(
                                                                Extension(
                                                                    url = UriTypePrimitive("content"),
                                                                    valueString =
                                                                        StringTypePrimitive(examinationTarget.displayGerman),
                                                                ),
                                                            ),
                                                    ),
                                                )
                                        },
                                version = StringTypePrimitive(ProfilesCmr.getSnomedCtVersion(bundleVersion)),
                            ),
                        ),
                ),
            ),
        subject = Reference(reference = StringTypePrimitive("urn:uuid:${tmpSubject.id?.value?.toUrn()}")),
        participant =
            dummyPractitioner?.let {
                // This branch runs only for a non-null practitioner. It gives the encounter
                // exactly one participant, typed as primary performer and referencing the
                // practitioner by id. With a null practitioner, participant stays null rather than
                // an empty list.
                listOf(
                    EncounterParticipantComponent(
                        type =
                            mutableListOf(
                                CodeableConcept(
                                    coding =
                                        listOf(
                                            Coding(
                                                system =
                                                    UriTypePrimitive("http://terminology.hl7.org/CodeSystem/v3-ParticipationType"),
                                                version = StringTypePrimitive("2.0.0"),
                                                code = CodeTypePrimitive("PPRF"),
                                                display = StringTypePrimitive("primary performer"),
                                            ),
                                        ),
                                ),
                            ),
                        individual =
                            Reference(
                                reference =
                                    StringTypePrimitive("urn:uuid:${dummyPractitioner.id?.value}"),
                            ),
                    ),
                )
            },
        period =
            Period(
                start =
                    DateTimeTypePrimitive(
                        basedOnEncounter?.period?.start ?: Clock.System.now().toLocalDateTime(TimeZone.UTC),
                    ),
            ),
    )

    /**
     * Builds a new bundle on every call: each call generates new ids for the encounter,
     * observation, composition, bundle and, where built, the practitioner. Two calls on the same
     * instance therefore produce two unrelated bundles. References between entries are built only
     * from ids made or converted within the same call, so the entries point at one another.
     */
    fun createFhirBundle(): Bundle {
        // The encounter is required even when the examination does not match it, because the match
        // check below reads its type. A missing encounter stops the build before any resource is
        // created.
        val sourceEncounter =
            sourceCmrBundle.encounter
                ?: throw MioSerializationException("Encounter of existing CMR bundle must not be null.")
        // The patient is required, since every resource's subject refers to the converted patient.
        val sourcePatient =
            sourceCmrBundle.patient
                ?: throw MioSerializationException("Patient of existing CMR bundle must not be null.")

        // The converted patient becomes both the bundle's patient entry and the target of every
        // subject reference.
        val convertedPatient = sourcePatient.convertToPatient()

        // the converted patient takes the parental notes patient profile of the bundle version
        val patientProfiles = convertedPatient.meta?.profile

        // Exactly one profile is accepted. Null meta, a null profile list, an empty list or, for
        // example, two profiles all fall into the else branch and throw. The message mentions
        // null, but the other cases throw it too.
        if (patientProfiles?.size == 1) {
            // This overwrites the value of the single profile entry in place, so the patient entry
            // carries the parental-note patient profile of bundleVersion instead of whatever the
            // conversion produced.
            patientProfiles[0].value =
                ProfilesCmr.Patient_Parental_Notes
                    .getForVersion(bundleVersion)
                    .originalProfileString
        } else {
            // Raising here stops the build before any other resource is created.
            throw MioSerializationException("Profile of MioPatient must not be null.")
        }

        // True when the source encounter's type has a SNOMED coding whose code equals the target's
        // SNOMED code. This flag alone decides whether the new encounter's period start is copied
        // from the source encounter.
        val isExaminationInCurrentCmrBundle =
            sourceEncounter.type.isEqualTo(
                "http://snomed.info/sct",
                null,
                examinationTarget.snomedCode,
            )

        // The branch only chooses the log message. The actual effect of the flag is applied when
        // the encounter is created below.
        if (isExaminationInCurrentCmrBundle) {
            // Logged when the target matches the source encounter.
            Log.i("Parental note is created/edited the existing encounter: ${examinationTarget.display}")
        } else {
            // Logged when the target differs from the source encounter.
            Log.i("Parental note is created/edited for a future encounter: ${examinationTarget.display}")
        }

        // A practitioner is built only when bundleVersion is 1.0.0. For example, with version
        // 1.0.0 the encounter gets a participant and the bundle gets five entries. With any other
        // version the value is null, the encounter has no participant, and the bundle has four
        // entries.
        val dummyPractitioner =
            if (bundleVersion.isEqualTo(1, 0, 0)) {
                // The practitioner gets a new id and the practitioner profile of bundleVersion,
                // whose original profile string must be present for the !!. Its identifier and
                // every name part are fixed values, so the result does not depend on any input.
                Practitioner(
                    id = IdTypePrimitive.new(),
                    meta =
                        Meta(
                            profile =
                                listOf(
                                    CanonicalTypePrimitive(
                                        ProfilesCmr.Practitioner.getForVersion(bundleVersion).originalProfileString!!,
                                    ),
                                ),
                        ),
                    identifier =
                        listOf(
                            Identifier(
                                system = UriTypePrimitive("http://fhir.de/NamingSystem/bundesaerztekammer/efn"),
                                value = StringTypePrimitive("802760000000009"),
                                type =
                                    CodeableConcept(
                                        coding =
                                            listOf(
                                                Coding(
                                                    system = UriTypePrimitive("http://terminology.hl7.org/CodeSystem/v2-0203"),
                                                    code = CodeTypePrimitive(code = "DN"),
                                                ),
                                            ),
                                    ),
                            ),
                        ),
                    name =
                        listOf(
                            HumanName(
                                use = Enumeration(NameUse.OFFICIAL),
                                text = StringTypePrimitive("Kein Arzt abbildbar"),
                                family =
                                    StringTypeExtension(
                                        "Kein Arzt abbildbar",
                                        listOf(
                                            Extension(
                                                url =
                                                    UriTypePrimitive(
                                                        "http://hl7.org/fhir/StructureDefinition/humanname-own-name",
                                                    ),
                                                valueString =
                                                    StringTypePrimitive(
                                                        "Kein Arzt abbildbar",
                                                    ),
                                            ),
                                        ),
                                    ),
                                given = listOf(StringTypePrimitive("Kein Arzt abbildbar")),
                            ),
                        ),
                )
            } else {
                // Null here drops the participant from the encounter and the entry from the
                // bundle, through the let and listOfNotNull calls further down.
                null
            }

        // The source encounter is passed only when the examination matches. Otherwise null makes
        // the period start fall back to the current UTC time.
        val futureExaminationEncounter =
            createFutureExaminationEncounter(
                if (isExaminationInCurrentCmrBundle) sourceEncounter else null,
                convertedPatient,
                dummyPractitioner,
            )

        // The display has no value of its own, only the German text in the nested extension. The
        // same German sentence is used again as the composition title.
        val emptyNoteComment =
            StringTypeExtension().apply {
                // This follows the same outer and inner extension shape as the German display on
                // the encounter type.
                extension =
                    listOf(
                        Extension(
                            url = UriTypePrimitive("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Terminology_German"),
                            extension =
                                listOf(
                                    Extension(
                                        url = UriTypePrimitive("content"),
                                        valueString =
                                            StringTypePrimitive(
                                                "Hier können Sie Ihre Notizen eintragen:",
                                            ),
                                    ),
                                ),
                        ),
                    )
            }

        // The note text goes unchanged into valueString, and an empty note is stored as is.
        // Subject and encounter refer to the converted patient and the new encounter. If either id
        // is null, the reference becomes an empty string instead of failing. effectiveDateTime
        // reads the clock separately from the composition and bundle timestamps, so the three
        // times can differ slightly.
        val observation =
            Observation(
                id = IdTypePrimitive.new(),
                meta =
                    Meta(
                        profile =
                            listOf(
                                CanonicalTypePrimitive(
                                    ProfilesCmr.Observation_Parental_Notes.getForVersion(bundleVersion).originalProfileString!!,
                                ),
                            ),
                    ),
                status = Enumeration(ObservationStatus.FINAL),
                code =
                    CodeableConcept(
                        coding =
                            listOf(
                                Coding(
                                    system = UriTypePrimitive("http://snomed.info/sct"),
                                    version = StringTypePrimitive(ProfilesCmr.getSnomedCtVersion(bundleVersion)),
                                    code = CodeTypePrimitive("401141001"),
                                    display = emptyNoteComment,
                                ),
                            ),
                    ),
                effectiveDateTime = DateTimeTypePrimitive(Clock.System.now().toLocalDateTime(TimeZone.UTC)),
                subject = Reference(reference = StringTypePrimitive(convertedPatient.id?.value?.toUrn() ?: "")),
                encounter = Reference(reference = StringTypePrimitive(futureExaminationEncounter.id?.value?.toUrn() ?: "")),
                valueString = StringTypePrimitive(note),
            )

        // the observation is referenced from one single section
        val sectionComponent =
            SectionComponent(
                entry =
                    listOf(
                        Reference(
                            reference = StringTypePrimitive(observation.id.toUrn() ?: ""),
                        ),
                    ),
            )

        // The composition ties the document together. Its single section references the
        // observation, and its subject and encounter match the observation's. The author is a
        // display-only reference holding the text of the patient's first name, or null when the
        // patient has no names. Its type uses the same SNOMED code as the observation's code. The
        // fixed tip text sits in an additional-comment extension.
        val composition =
            Composition(
                id = IdTypePrimitive.new(),
                meta =
                    Meta(
                        profile =
                            listOf(
                                CanonicalTypePrimitive(
                                    ProfilesCmr.Composition_Parental_Notes.getForVersion(bundleVersion).originalProfileString!!,
                                ),
                            ),
                    ),
                resourceType = Enumeration(ResourceType.Composition),
                extension =
                    listOf(
                        Extension(
                            url =
                                UriTypePrimitive(
                                    "https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment",
                                ),
                            valueString =
                                StringTypePrimitive(
                                    "Tipp: Ist Ihnen bei Ihrem Baby etwas aufgefallen, das Sie ungewöhnlich finden? Am besten " +
                                        "notieren Sie sich vor der Untersuchung, was Sie beobachtet haben und worüber Sie mit Ihrer " +
                                        "Ärztin oder Ihrem Arzt sprechen möchten.",
                                ),
                        ),
                    ),
                status = Enumeration(CompositionStatus.FINAL),
                type =
                    CodeableConcept(
                        coding =
                            listOf(
                                Coding(
                                    system = UriTypePrimitive("http://snomed.info/sct"),
                                    version = StringTypePrimitive(ProfilesCmr.getSnomedCtVersion(bundleVersion)),
                                    code = CodeTypePrimitive("401141001"),
                                    display = StringTypePrimitive("Parental concern about child (finding)"),
                                ),
                            ),
                    ),
                category =
                    listOf(
                        CodeableConcept(
                            coding =
                                listOf(
                                    Coding(
                                        system = UriTypePrimitive("http://snomed.info/sct"),
                                        version = StringTypePrimitive(ProfilesCmr.getSnomedCtVersion(bundleVersion)),
                                        code = CodeTypePrimitive("243788004"),
                                        display = StringTypePrimitive("Child examination (procedure)"),
                                    ),
                                ),
                        ),
                    ),
                subject = Reference(reference = StringTypePrimitive(convertedPatient.id?.value?.toUrn() ?: "")),
                author = listOf(Reference(display = convertedPatient.name?.firstOrNull()?.text)),
                encounter =
                    Reference(reference = StringTypePrimitive(futureExaminationEncounter.id?.value?.toUrn() ?: "")),
                date = DateTimeTypePrimitive(Clock.System.now().toLocalDateTime(TimeZone.UTC)),
                title = StringTypePrimitive("Hier können Sie Ihre Notizen eintragen:"),
                section = listOf(sectionComponent),
            )

        // the bundle id is also used as the bundle identifier
        val bundleUuid = UuidGenerator().create()

        // A document bundle whose identifier repeats the bundle id as a urn:uuid value under the
        // RFC 3986 system. Entries keep a fixed order: composition, observation, patient,
        // encounter, then the optional practitioner. The composition must stay first, as the FHIR
        // document bundle type requires. listOfNotNull removes only the practitioner entry,
        // because it is the only one that can be null.
        val parentalNoteBundle =
            Bundle(
                id = IdTypePrimitive(bundleUuid),
                meta =
                    Meta(
                        profile =
                            listOf(
                                CanonicalTypePrimitive(
                                    ProfilesCmr.Bundle_Pn.getForVersion(bundleVersion).originalProfileString!!,
                                ),
                            ),
                    ),
                identifier =
                    Identifier(
                        system = UriTypePrimitive("urn:ietf:rfc:3986"),
                        value = StringTypePrimitive("urn:uuid:$bundleUuid"),
                    ),
                type = Enumeration(BundleType.DOCUMENT),
                timestamp = InstantTypePrimitive(Clock.System.now().toLocalDateTime(TimeZone.UTC)),
                entry =
                    listOfNotNull(
                        BundleEntryComponent(
                            fullUrl = UriTypePrimitive("urn:uuid:${composition.id?.value.toUrn()}"),
                            resource = composition,
                        ),
                        BundleEntryComponent(
                            fullUrl = UriTypePrimitive("urn:uuid:${observation.id?.value.toUrn()}"),
                            resource = observation,
                        ),
                        BundleEntryComponent(
                            fullUrl = UriTypePrimitive("urn:uuid:${convertedPatient.id?.value.toUrn()}"),
                            resource = convertedPatient,
                        ),
                        BundleEntryComponent(
                            fullUrl = UriTypePrimitive("urn:uuid:${futureExaminationEncounter.id?.value.toUrn()}"),
                            resource = futureExaminationEncounter,
                        ),
                        dummyPractitioner?.let {
                            // The fullUrl is built from the same id that the encounter's
                            // participant reference uses, so that reference resolves to this
                            // entry.
                            BundleEntryComponent(
                                fullUrl = UriTypePrimitive("urn:uuid:${it.id?.value.toUrn()}"),
                                resource = dummyPractitioner,
                            )
                        },
                    ),
            )

        // The bundle is returned to the caller without being validated or serialized here.
        return parentalNoteBundle
    }
}
