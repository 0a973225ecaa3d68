/*
 * Runs the MIO parser over sample bundle files from the examples directory and checks that each
 * group of files yields the expected typed result. Each test wraps file text in BundleFileContent,
 * using the file name as document id, and passes a list to parseWithContents. It then casts the
 * result to MioMr, MioVr, MioCmr or MioZaeb and inspects the typed sections. Several tests first
 * rewrite the sample text by string or regex replacement: shifted years, a minor's birth date, a
 * changed insurance code, a removed Composition or subject, or an unknown profile. Other groups
 * check a JSON round trip of the model, and that bad input raises MioParsingException or
 * MioValidationException carrying the document id.
 */
package com.teltalio.mio.parser.shared

import com.teltalio.fhir.kmm.shared.util.BundleFileType
import com.teltalio.mio.parser.shared.converter.Sections2ZaebSectionsConverter
import com.teltalio.mio.parser.shared.model.BundleFileContent
import com.teltalio.mio.parser.shared.model.MioCmr
import com.teltalio.mio.parser.shared.model.MioMr
import com.teltalio.mio.parser.shared.model.MioVr
import com.teltalio.mio.parser.shared.model.MioZaeb
import com.teltalio.mio.parser.shared.model.cmr.CmrExaminationType
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.exception.MioValidationException
import com.teltalio.mio.parser.shared.model.resource.MioOrganization
import com.teltalio.mio.parser.shared.model.resource.MioPractitioner
import com.teltalio.mio.parser.shared.model.ui.MioZaebDentalObservationYearPart
import com.teltalio.mio.parser.shared.parser.MioParser
import com.teltalio.mio.parser.shared.serializer.MioDateSerializer
import com.teltalio.mio.parser.shared.serializer.MioDateTimeSerializer
import com.teltalio.mio.parser.shared.serializer.MioTimeSerializer
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Nested
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.File

/**
 * Parses the sample bundles of examples/ (shared with the example program) into the four MIO types.
 */
class MioParserTest {
    private val parser = MioParser()

    /**
     * The path is relative, so the tests must run with the project root as working directory.
     */
    private fun example(name: String) = File("examples/$name").readText()

    /**
     * The name becomes the document id that results and exceptions report. The content defaults to
     * the file's own text but can be replaced by a modified copy.
     */
    private fun json(name: String, content: String = example(name)) = BundleFileContent(content, BundleFileType.JSON, name)

    @Nested
    inner class MioTypes {
        @Test
        fun mrBundlesMergeIntoTheNewestWithAppointmentsAndAuthors() {
            // Given in the old-to-new order reversed, so the merge target is chosen by date.
            val mr = parser.parseWithContents(listOf(json("mr-2023-03-01.json"), json("mr-2023-06-14.json"))) as MioMr

            // The files are passed older first. The newer bundle becomes the merge target, while
            // uniqueDocumentIds keeps the input order.
            assertEquals("mr-2023-06-14.json", mr.mrBundle.uniqueDocumentId)
            assertEquals(listOf("mr-2023-03-01.json", "mr-2023-06-14.json"), mr.uniqueDocumentIds)
            assertEquals("Musterfrau", mr.patient.name?.familyName)
            // One appointment of each bundle, newest first.
            assertEquals(listOf("2023-07-12T08:30", "2023-04-05T09:00"), mr.nextAppointments.map { it.start.toString() })
            // The practitioner is in both bundles but kept once; the organization comes from the older one.
            assertEquals(2, mr.supervisedBy.size)
            // Order matters: the practitioner comes first, then the organization.
            assertTrue(mr.supervisedBy[0] is MioPractitioner && mr.supervisedBy[1] is MioOrganization)
            // The merge fills the record list of the newest bundle.
            val sections = mr.mrBundle.recordList!!.subGroups.associateBy { it.title }
            // Each merged section holds entries from both bundles: two appointments, and two
            // examinations in its single subgroup.
            assertEquals(2, sections.getValue("Termine").entries.size)
            assertEquals(2, sections.getValue("Untersuchungen").subGroups.single().entries.size)
            // The typed sections are rebuilt from the merged list.
            assertEquals(2, mr.mrBundle.sectionRoot!!.sectionObservations!!.sectionGravidogram!!.observations.size)
        }

        @Test
        fun vrHoldsPrimeAndAddendumImmunizations() {
            val vr = parser.parseWithContents(listOf(json("vr-prime.json"), json("vr-addendum.json"))) as MioVr

            // Destructuring takes bundles in input order. A prime bundle fills only the prime
            // section root, and an addendum fills only the addendum root.
            val (prime, addendum) = vr.vrBundles
            assertEquals(2, prime.sectionRootPrime!!.sectionRecordPrime!!.immunizations.single().protocolAppliedComponent.single().doseNumberMulti!!.mioIntType!!.value)
            assertNull(prime.sectionRootAddendum)
            assertEquals("FK8891", addendum.sectionRootAddendum!!.sectionRecordAddendum.immunizations.single().lotNumber)
            assertNull(addendum.sectionRootPrime)
            assertEquals("Mustermann", vr.patient.name?.familyName)
        }

        @Test
        fun cmrTypesTheUExaminationAndTheScreening() {
            val cmr = parser.parseWithContents(listOf(json("cmr-u3.json"), json("cmr-hip-screening.json"))) as MioCmr

            // Each bundle types only its own section: the U3 file fills sectionU with findings,
            // observations and consulting, and the screening file fills only sectionHipScreening.
            val (u3, hip) = cmr.cmrBundles
            val sectionU = u3.sectionU!!
            assertEquals(CmrExaminationType.U3, sectionU.examinationType)
            assertEquals("Befunde", sectionU.sectionFindings!!.title)
            assertNotNull(sectionU.sectionObservations)
            assertNotNull(sectionU.sectionConsulting)
            assertNull(u3.sectionHipScreening)
            assertNull(hip.sectionU)
            assertEquals("Hüftsonographie-Screening", hip.sectionHipScreening!!.title)
            assertEquals("2023-05-02", cmr.patient.birthDate.toString())
        }

        @Test
        fun zaebSummaryCountsTheGaplessYears() {
            // Moves the sample years so that the newer check-up lies in the previous calendar year:
            // then the documentation reaches back without gap over the ten years the bonus looks at.
            val shift = Clock.System.now().toLocalDateTime(TimeZone.UTC).year - 2025
            // The regex matches a quote, four digits and a hyphen, the start of any quoted date,
            // and adds shift to the year. With a shift of 2, a quoted value beginning with year Y
            // becomes Y+2 and the rest stays as it was.
            fun shifted(name: String) = json(name, Regex("\"(\\d{4})-").replace(example(name)) { "\"${it.groupValues[1].toInt() + shift}-" })

            val zaeb = parser.parseWithContents(listOf(shifted("zaeb-2023.json"), shifted("zaeb-2024.json"))) as MioZaeb

            assertEquals(2, zaeb.zaebBundles.size)
            // With both shifted check-ups, the summary counts ten gapless years and a bonus of 75
            // percent.
            assertEquals(75, zaeb.gaplessDocumentation.bonusInPercent)
            assertEquals(10, zaeb.gaplessDocumentation.validYears)
            assertEquals("Beispiel", zaeb.gaplessDocumentation.patient?.name?.familyName)
        }

        @Test
        fun zaebOfAMinorListsTheBundleYearsHalvesUpToTheBundleDate() {
            // Makes the patient a minor by replacing the birth date, sets the composition date,
            // and returns the year parts the converter reports for the bundle's own year.
            fun partsOf2024(compositionDate: String): Set<MioZaebDentalObservationYearPart> {
                val minor = example("zaeb-2024.json").replace("\"birthDate\": \"1980-05-12\"", "\"birthDate\": \"2010-05-12\"")
                    .replace("\"date\": \"2024-02-20T09:00:00+01:00\"", "\"date\": \"$compositionDate\"")
                val bundle = (parser.parseWithContents(listOf(json("zaeb-2024.json", minor))) as MioZaeb).zaebBundles.single()
                // Calls the converter directly on the single parsed bundle and keeps only the part
                // values of that year, as a set.
                return Sections2ZaebSectionsConverter.getGaplessDocumentationYears(bundle).filter { it.year == 2024 }.map { it.part }.toSet()
            }

            // The February check-up adds a first half of its own; a second half lies after a February bundle.
            assertEquals(setOf(MioZaebDentalObservationYearPart.Q1Q2), partsOf2024("2024-02-20T09:00:00+01:00"))
            // A composition dated later in the same year yields every part of the enumeration.
            assertEquals(MioZaebDentalObservationYearPart.entries.toSet(), partsOf2024("2024-09-20T09:00:00+01:00"))
        }

        @Test
        fun pkvAssignerResolvesToTheBundlesOrganization() {
            // Switches the insurance code to PKV and attaches an assigner reference to the
            // insurance number identifier. The assertion expects it to resolve to the bundle's
            // organization entry and expose that organization's name.
            val pkv = example("zaeb-2024.json").replace("\"code\": \"GKV\"", "\"code\": \"PKV\"").replace(
                "\"value\": \"B987654321\"",
                "\"value\": \"B987654321\", \"assigner\": { \"reference\": \"urn:uuid:8f3a1c52-4b7e-4d2a-9c61-1f0b2e3d4a42\" }"
            )

            val zaeb = parser.parseWithContents(listOf(json("zaeb-2024.json", pkv))) as MioZaeb

            assertEquals("Zahnarztpraxis Dr. Weber", zaeb.zaebBundles.single().patient?.identifierInsuranceNumberPkvAssigner?.name)
        }

        @Test
        fun xmlInputParsesLikeJson() {
            // XML goes through the same entry point with only the file type flag changed, and must
            // yield the same typed model.
            val vr = parser.parseWithContents(listOf(BundleFileContent(example("vr-prime.xml"), BundleFileType.XML, "vr-prime.xml"))) as MioVr

            assertEquals("EX3599", vr.vrBundles.single().sectionRootPrime!!.sectionRecordPrime!!.immunizations.single().lotNumber)
        }
    }

    @Nested
    inner class Serialization {
        @Test
        fun parsedMioReadsBackFromItsJson() {
            val vr = parser.parseWithContents(listOf(json("vr-prime.json"))) as MioVr
            val written = Json.encodeToString(MioVr.serializer(), vr)

            // Encoding, decoding and encoding again must give identical text, so the serializers
            // lose or alter no field.
            assertEquals(written, Json.encodeToString(MioVr.serializer(), Json.decodeFromString(MioVr.serializer(), written)))
        }

        @Test
        fun nullDatesAndTimesReadBackAsNull() {
            // Each date and time serializer must write null and read it back as null rather than
            // failing.
            assertNull(Json.decodeFromString(MioTimeSerializer, Json.encodeToString(MioTimeSerializer, null)))
            assertNull(Json.decodeFromString(MioDateSerializer, Json.encodeToString(MioDateSerializer, null)))
            assertNull(Json.decodeFromString(MioDateTimeSerializer, Json.encodeToString(MioDateTimeSerializer, null)))
        }
    }

    @Nested
    inner class ErrorPaths {
        @Test
        fun emptyObjectIsRejected() {
            // An empty JSON object is a parsing error, and the message names the document id.
            val e = assertThrows<MioParsingException> { parser.parseWithContents(listOf(json("empty.json", "{}"))) }
            assertTrue(e.message!!.contains("document ID 'empty.json'") && e.message!!.contains("empty"), e.message)
        }

        @Test
        fun noBundlesGiveAnInvalidMioType() {
            // With no bundles no type can be chosen, which gives exactly this message.
            val e = assertThrows<MioParsingException> { parser.parseWithContents(emptyList()) }
            assertEquals("Invalid mio type.", e.message)
        }

        @Test
        fun bundlesOfTwoMioTypesAreRejected() {
            val e = assertThrows<MioParsingException> {
                // Bundles of different MIO types in one call are rejected rather than split up.
                parser.parseWithContents(listOf(json("vr-prime.json"), json("zaeb-2024.json")))
            }
            assertTrue(e.message!!.contains("Multiple mio types"))
        }

        @Test
        fun bundleWithoutCompositionIsRejected() {
            val bundle = Json.parseToJsonElement(example("vr-prime.json")).jsonObject
            // Keeps every entry except those whose resource is a Composition.
            val entries = bundle.getValue("entry").jsonArray.filter {
                it.jsonObject.getValue("resource").jsonObject["resourceType"]?.jsonPrimitive?.content != "Composition"
            }
            // Adding the pair to the map replaces the original entry array, so the rebuilt object
            // differs only in its entries.
            val noComposition = JsonObject(bundle + ("entry" to JsonArray(entries))).toString()
            val e = assertThrows<MioParsingException> { parser.parseWithContents(listOf(json("vr-prime.json", noComposition))) }
            assertTrue(e.message!!.contains("resourceType 'Composition'"), e.message)
        }

        @Test
        fun compositionWithoutPatientIsAValidationError() {
            // The regex removes the subject object and its trailing comma, relying on that object
            // holding no nested braces.
            val noSubject = example("vr-prime.json").replace(Regex("\"subject\": \\{[^}]*\\},"), "")
            val e = assertThrows<MioValidationException> { parser.parseWithContents(listOf(json("vr-prime.json", noSubject))) }
            // A missing patient is a validation error, not a parsing error, and it carries exactly
            // this one message plus the document id.
            assertEquals(listOf("Mio composition must contain a patient"), e.errors)
            assertEquals("vr-prime.json", e.uniqueDocumentId)
        }

        @Test
        fun fhirValidationErrorsCarryTheDocumentId() {
            // Renaming the practitioner profile to an unknown one makes FHIR validation fail.
            // Those errors arrive as MioValidationException, here exactly one.
            val unknownProfile = example("vr-prime.json").replace("KBV_PR_MIO_Vaccination_Practitioner|", "KBV_PR_MIO_Vaccination_Unknown|")
            val e = assertThrows<MioValidationException> { parser.parseWithContents(listOf(json("vr-prime.json", unknownProfile))) }
            assertEquals(1, e.errors.size)
            assertEquals("vr-prime.json", e.uniqueDocumentId)
        }
    }
}
