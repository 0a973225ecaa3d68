/*
 * Reads the U3 sample from examples/ as a CMR bundle, builds a parental note for a target
 * examination with createParentalNoteXml, converts that XML to JSON and parses it back as a FHIR
 * bundle, then checks what survived the round trip. The target decides the encounter: U4, a later
 * examination, gets a start different from the sample's, while U3, the sample's own, keeps it. A
 * profile version without parental note profiles must fail while the XML is being created.
 */
package com.teltalio.mio.parser.shared

import com.teltalio.fhir.kmm.shared.FhirParser
import com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Observation
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Composition
import com.teltalio.fhir.kmm.shared.util.BundleFileType
import com.teltalio.mio.parser.shared.model.BundleFileContent
import com.teltalio.mio.parser.shared.model.MioCmr
import com.teltalio.mio.parser.shared.model.cmr.CmrExaminationType
import com.teltalio.mio.parser.shared.model.cmr.MioCmrParentalNote
import com.teltalio.mio.parser.shared.model.exception.MioSerializationException
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.parser.MioParser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.File

/**
 * The parental note built from the U3 sample of examples/, read back from its FHIR XML.
 */
class MioParentalNoteTest {
    /**
     * The sample path is relative to the working directory, and JUnit 5 builds a new instance per
     * test, so each test reads the file again; the cast and single() fail unless the parse yields
     * a MioCmr with exactly one CMR bundle.
     */
    private val parser = MioParser()
    private val fhirParser = FhirParser()
    private val cmrBundle = (parser.parseWithContents(
        listOf(BundleFileContent(File("examples/cmr-u3.json").readText(), BundleFileType.JSON, "cmr-u3.json"))
    ) as MioCmr).cmrBundles.single()

    /**
     * The trailing false is resolveReferences, so references in the note stay as written; the note
     * text is fixed and is checked below.
     */
    private fun noteBundle(target: CmrExaminationType): Bundle =
        fhirParser.parseFhirBundle(fhirParser.xmlToJson(parser.createParentalNoteXml(MioCmrParentalNote("Schläft gut", cmrBundle, target))), false)

    /**
     * Reified so that the as? check sees T; single() throws if the bundle holds none or several
     * resources of that type.
     */
    private inline fun <reified T> Bundle.only(): T = entry!!.mapNotNull { it.resource as? T }.single()

    @Test
    fun noteForAFutureExaminationGetsANewEncounter() {
        val bundle = noteBundle(CmrExaminationType.U4)

        // The profile carries its version after the bar, as FHIR canonical references may.
        assertEquals("https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Bundle|1.0.1", bundle.meta?.profile?.single()?.value)
        assertEquals("urn:ietf:rfc:3986", bundle.identifier?.system?.value)
        assertEquals("Schläft gut", bundle.only<Observation>().valueString?.value)
        val patient = bundle.only<Patient>()
        assertEquals("https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_PN_Patient|1.0.1", patient.meta?.profile?.single()?.value)
        // Name and address come from the U3 sample's patient.
        assertEquals("Mia", patient.name?.single()?.given?.single()?.value)
        // Primitives that the library writes with an extension's shape reach the XML too.
        assertEquals("Musterfrau", patient.name?.single()?.family?.value)
        assertEquals("Musterweg 12", patient.address?.single()?.line?.single()?.value)
        val encounter = bundle.only<Encounter>()
        // The encounter's only coding is the target examination's SNOMED code.
        assertEquals(CmrExaminationType.U4.snomedCode, encounter.type?.single()?.coding?.single()?.code?.value)
        // A future examination starts now, not at the U3 encounter's start.
        assertNotEquals(cmrBundle.encounter?.period?.start, encounter.period?.start?.value)
        // The composition's one section must reference exactly the note observation, and the
        // reference text must equal that observation's id.
        assertEquals(listOf(bundle.only<Observation>().id?.value), bundle.only<Composition>().section?.single()?.entry?.map { it.reference?.value })
    }

    @Test
    fun noteForTheBundlesOwnExaminationKeepsItsStart() {
        val encounter = noteBundle(CmrExaminationType.U3).only<Encounter>()

        assertEquals(CmrExaminationType.U3.snomedCode, encounter.type?.single()?.coding?.single()?.code?.value)
        // Same start as the sample's encounter, unlike the U4 case.
        assertEquals(cmrBundle.encounter?.period?.start, encounter.period?.start?.value)
    }

    @Test
    fun versionWithoutParentalNoteProfilesIsRejected() {
        // The fourth argument sets the profile version.
        val note = MioCmrParentalNote("Schläft gut", cmrBundle, CmrExaminationType.U4, MioProfileVersion(1, 1, 0))

        // Constructing the note succeeds; the exception comes only from serializing it.
        assertThrows<MioSerializationException> { parser.createParentalNoteXml(note) }
    }
}
