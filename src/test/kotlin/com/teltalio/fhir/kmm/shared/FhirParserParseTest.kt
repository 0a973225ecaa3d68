/*
 * Tests the FHIR bundle parser against one reference bundle from the test resources, building
 * variants by plain string replacement of fragments that must occur in that file word for word.
 * Each test parses with reference resolution on or off, then checks raw reference values, the
 * target objects that resolution links by identity, the shape of the serialized output, or the
 * bundle type and version read from meta.profile. If a replaced fragment is missing, replace
 * returns the JSON unchanged, so the test fails on its assertions rather than during setup.
 */
package com.teltalio.fhir.kmm.shared

import com.teltalio.fhir.kmm.shared.entity.resource.base.Device
import com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.base.Practitioner
import com.teltalio.fhir.kmm.shared.entity.resource.base.UDIEntryType
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Immunization
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Observation
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Composition
import com.teltalio.fhir.kmm.shared.enumeration.FhirBundleType
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class FhirParserParseTest {
    private val parser = FhirParser()
    /**
     * The resource is read when each test instance is created, so a missing file fails every test
     * at the !! before any assertion runs.
     */
    private val bundleJson = javaClass.getResource("/fhir/reference_bundle.json")!!.readText()

    /**
     * Picks the one entry whose resource is a T. The reified T lets the safe cast filter by
     * runtime type, and single() throws on zero or several matches, so each use also asserts that
     * exactly one resource of that type exists.
     */
    private inline fun <reified T> Bundle.only(): T = entry!!.mapNotNull { it.resource as? T }.single()

    /**
     * Builds a minimal document Bundle with no entries and a single profile canonical, version
     * after the bar, which is all that type and version detection read.
     */
    private fun vrBundle(profile: String) =
        """{"resourceType":"Bundle","meta":{"profile":["$profile"]},"type":"document"}"""

    @Test
    fun parseWithoutResolvingLeavesTargetsUnset() {
        // With resolution off, the bundle still holds all seven entries and their raw URN
        // reference strings, but every target field stays null and the resolved flag stays false.
        val bundle = parser.parseFhirBundle(bundleJson, resolveReferences = false)

        assertEquals(7, bundle.entry?.size)
        assertFalse(bundle.isReferencesResolved)
        val composition = bundle.only<Composition>()
        assertEquals("urn:uuid:22222222-2222-4222-8222-222222222222", composition.subject?.reference?.value)
        assertNull(composition.subjectTarget)
        assertNull(bundle.only<Observation>().encounterTarget)
    }

    @Test
    fun parseWithResolvingSetsTargetsToTheBundleEntries() {
        val bundle = parser.parseFhirBundle(bundleJson, resolveReferences = true)

        val patient = bundle.only<Patient>()
        val organization = bundle.only<Organization>()
        val encounter = bundle.only<Encounter>()
        val observation = bundle.only<Observation>()
        val composition = bundle.only<Composition>()
        assertTrue(bundle.isReferencesResolved)
        // assertSame checks identity: resolution must link the bundle's own entry objects, not
        // copies that only compare equal.
        assertSame(patient, composition.subjectTarget)
        assertSame(bundle.only<Practitioner>(), composition.authorTarget?.single())
        assertSame(organization, composition.custodianTarget)
        assertSame(observation, composition.section?.single()?.entryTarget?.single())
        assertSame(patient, encounter.subjectTarget)
        assertSame(organization, encounter.serviceProviderTarget)
        assertSame(encounter, observation.encounterTarget)
        assertSame(bundle.only<Practitioner>(), patient.generalPractitionerTarget?.single())
        // References inside components resolve too.
        val immunization = bundle.only<Immunization>()
        assertSame(bundle.only<Practitioner>(), immunization.performer?.single()?.actorTarget)
        assertSame(observation, immunization.reaction?.single()?.detailTarget)
        assertSame(organization, encounter.hospitalization?.destinationTarget)
        assertSame(organization, encounter.hospitalization?.originTarget)
    }

    /**
     * In FHIR JSON the underscore array pairs with the base array by index, and a null marks an
     * element without extra data. Putting it first checks that reading it neither overwrites nor
     * shortens the two-name base list.
     */
    @Test
    fun shadowArrayBeforeItsBaseKeepsTheBaseValues() {
        // The shadow array comes first and holds a null placeholder for the first name.
        val json = bundleJson.replace(""""given": [ "Erika" ]""", """"_given": [ null, { "id": "second" } ], "given": [ "Erika", "Maria" ]""")

        val given = parser.parseFhirBundle(json, resolveReferences = false).only<Patient>().name?.single()?.given

        assertEquals(listOf("Erika", "Maria"), given?.map { it.value })
    }

    @Test
    fun deviceUdiCarrierKeepsItsIdentifierAndEntryType() {
        // Turns the Practitioner entry into a Device by swapping its resourceType and inserting a
        // udiCarrier. The old Practitioner fields remain, and because resolution is off,
        // references that pointed at the Practitioner are not type-checked.
        val json = bundleJson.replace(""""resourceType": "Practitioner",""", """"resourceType": "Device",
            "udiCarrier": [ { "deviceIdentifier": "09504000059118", "carrierHRF": "(01)09504000059118", "entryType": "barcode" } ],""")

        val carrier = parser.parseFhirBundle(json, resolveReferences = false).only<Device>().udiCarrier?.single()

        assertEquals("09504000059118", carrier?.deviceIdentifier?.value)
        assertEquals("(01)09504000059118", carrier?.carrierHRF?.value)
        // The entryType text is mapped onto the UDIEntryType enumeration rather than kept as a
        // string.
        assertEquals(UDIEntryType.BARCODE, carrier?.entryType?.value)
    }

    @Test
    fun referenceToAnEntryOfTheWrongTypeThrows() {
        // serviceProvider must name an Organization; here it names the Patient
        val json = bundleJson.replace(
            """"serviceProvider": { "reference": "urn:uuid:44444444-4444-4444-8444-444444444444" }""",
            """"serviceProvider": { "reference": "urn:uuid:22222222-2222-4222-8222-222222222222" }""",
        )
        // The type mismatch surfaces as FhirParsingException whose message names the expected
        // class through its Java class string and the actual type Patient; here only containment
        // is checked.
        val ex = assertThrows<FhirParsingException> { parser.parseFhirBundle(json, resolveReferences = true) }
        assertTrue(ex.message!!.contains("cannot be cast to class ${Organization::class.java}"), ex.message)
        assertTrue(ex.message!!.contains("Patient"), ex.message)

        // inside a component: reaction.detail must name an Observation; here it names the Patient
        val inComponent = bundleJson.replace(
            """"detail": { "reference": "urn:uuid:66666666-6666-4666-8666-666666666666" }""",
            """"detail": { "reference": "urn:uuid:22222222-2222-4222-8222-222222222222" }""",
        )
        val componentEx = assertThrows<FhirParsingException> { parser.parseFhirBundle(inComponent, resolveReferences = true) }
        // For the component case, both ends of the message are pinned: it starts with the actual
        // type and id and ends with the expected class, written here through the KClass string.
        assertTrue(componentEx.message!!.startsWith("Resource with type 'Patient' and id '"), componentEx.message)
        assertTrue(componentEx.message!!.endsWith("' cannot be cast to class ${Observation::class}"), componentEx.message)
    }

    @Test
    fun serializeBundleWithDefaultConfigurationLeavesOutNulls() {
        val bundle = parser.parseFhirBundle(bundleJson, resolveReferences = true)

        val json = parser.serializeBundle(bundle, forMustache = false)

        // Default serialization leaves out null fields and writes no resolved Target fields, so
        // only the reference values remain. Reparsing with resolution on must rebuild the links
        // from those values alone.
        assertFalse(json.contains("null"), json)
        assertFalse(json.contains("Target"), json)
        val reparsed = parser.parseFhirBundle(json, resolveReferences = true)
        assertEquals("Muster", reparsed.only<Patient>().name?.single()?.family?.value)
        assertSame(reparsed.only<Encounter>(), reparsed.only<Observation>().encounterTarget)
    }

    @Test
    fun serializeBundleForMustacheWritesNulls() {
        val bundle = parser.parseFhirBundle(bundleJson, resolveReferences = false)

        val json = parser.serializeBundle(bundle, forMustache = true)

        // In mustache mode, absent values are written as explicit nulls (here the bundle
        // timestamp), and the result must still parse back.
        assertTrue(json.contains("\"timestamp\":null"), json)
        val reparsed = parser.parseFhirBundle(json, resolveReferences = false)
        assertEquals("Praxis am Markt", reparsed.only<Organization>().name?.value)
    }

    @Test
    fun bundleTypeOfKnownProfile() {
        val json = vrBundle("https://fhir.kbv.de/StructureDefinition/KBV_PR_MIO_Vaccination_Bundle_Entry|1.1.0")

        // The type comes from the profile name before the bar, and the version from the text after
        // it.
        assertEquals(FhirBundleType.FHIR_VACCINATION, parser.getFhirBundleType(json))
        assertEquals("1.1.0", parser.getFhirBundleVersion(json))
    }

    @Test
    fun bundleTypeOfUnknownProfileIsNull() {
        // An unrecognized profile gives null rather than an exception.
        assertNull(parser.getFhirBundleType(vrBundle("https://example.org/StructureDefinition/Unknown_Bundle|1.0.0")))
    }

    @Test
    fun bundleTypeAndVersionOfNonBundleAreNull() {
        // no meta.profile at all
        assertNull(parser.getFhirBundleType(bundleJson))
        assertNull(parser.getFhirBundleVersion(bundleJson))
    }

    @Test
    fun preprocessingInvalidJsonThrows() {
        // The JSON is truncated, and the parser must wrap the underlying syntax error so that the
        // cause is kept.
        val ex = assertThrows<FhirParsingException> { parser.preprocessJsonObject("{\"resourceType\": \"Bundle\",") }
        assertNotNull(ex.cause)
    }
}
