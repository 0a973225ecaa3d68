/*
 * Checks that FhirParser, with code translation on, fills German displays for codings, for the
 * patient's gender and for address countries from the shipped terminology, and that with
 * translation off only the bundle's own displays remain. Both tests parse the same fixed
 * collection bundle through parse(), and the flag is the only difference between them. The
 * translators hold their loaded maps in static fields, so forgetLoadedTranslations must run before
 * each parse, or a run with translation off could still see maps that an earlier run filled.
 */
package com.teltalio.fhir.kmm.shared.terminology

import com.teltalio.fhir.kmm.shared.FhirParser
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Observation
import com.teltalio.fhir.kmm.shared.terminology.translator.CodeSystemTranslator
import com.teltalio.fhir.kmm.shared.terminology.translator.CodeTranslator
import com.teltalio.fhir.kmm.shared.terminology.translator.ValueSetTranslator
import com.teltalio.mio.parser.shared.converter.convertToMioAddress
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

/** Translation of codes through the shipped conceptmaps/, codesystems/hl7-base-de/ and valueset/ folders. */
class CodeTranslationTest {
    /**
     * The first coding carries its own English display and the second has none, so the tests can
     * tell a translated display from the source one, and a fallback from an absence; gender and
     * countries come with no display at all.
     */
    private val bundleJson = """
        {"resourceType":"Bundle","type":"collection","entry":[
          {"fullUrl":"urn:uuid:11111111-1111-4111-8111-111111111111","resource":{"resourceType":"Patient",
            "gender":"male","address":[{"country":"D"},{"country":"AT"}]}},
          {"fullUrl":"urn:uuid:22222222-2222-4222-8222-222222222222","resource":{"resourceType":"Observation",
            "status":"final","code":{"coding":[
              {"system":"http://snomed.info/sct","code":"243788004","display":"Child examination"},
              {"system":"http://loinc.org","code":"8480-6"}]}}}]}
    """.trimIndent()

    /** The translators keep what they loaded for the whole process; start every test without it. */
    @BeforeEach
    fun forgetLoadedTranslations() {
        // Each field is read with get(null), so it must stay static; renaming one makes
        // getDeclaredField throw NoSuchFieldException, and a field that is no longer a MutableMap
        // fails the cast.
        mapOf(
            CodeTranslator::class.java to listOf("codeTranslationsGerman", "codeTranslationsVersionlessGerman"),
            CodeSystemTranslator::class.java to listOf("codeSystemSupplementMap"),
            ValueSetTranslator::class.java to listOf("valueSetMap"),
        ).forEach { (type, fields) ->
            fields.forEach { name ->
                (type.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            }
        }
    }

    /**
     * References stay unresolved; single() throws unless the bundle holds exactly one Patient and
     * one Observation, so resources added to bundleJson may need a different filter here.
     */
    private fun parse(translate: Boolean): Pair<Patient, Observation> {
        val entries = FhirParser(codeTranslationEnabled = translate)
            .parseFhirBundle(bundleJson, resolveReferences = false).entry!!.map { it.resource }
        return entries.filterIsInstance<Patient>().single() to entries.filterIsInstance<Observation>().single()
    }

    @Test
    fun `translation on gives German displays`() {
        val (patient, observation) = parse(translate = true)
        // Destructuring takes the codings in JSON order: first the one with its own display, then
        // the one without.
        val (examination, systolic) = observation.code!!.coding!!
        assertEquals("Kinderuntersuchung", examination.displayTranslation("de-DE"))
        assertEquals("Systolischer Blutdruck", systolic.displayFallback())
        assertEquals("männlich", patient.gender!!.value!!.displayTranslation("de-DE"))
        // DEUEV country code first, ISO 3166 supplement as fallback
        assertEquals(listOf("Deutschland", "Österreich"), patient.address!!.map { it.convertToMioAddress().countryDisplay })
    }

    @Test
    fun `translation off keeps the own displays`() {
        val (patient, observation) = parse(translate = false)
        val (examination, systolic) = observation.code!!.coding!!
        // With translation off, displayTranslation still returns the coding's own display instead
        // of null.
        assertEquals("Child examination", examination.displayTranslation("de-DE"))
        // The second coding has no display in the JSON, so there is nothing to fall back to.
        assertEquals(null, systolic.displayFallback())
        assertEquals(null, patient.gender!!.value!!.displayTranslation("de-DE"))
        // The gender still carries an English display, though the JSON holds only the code.
        assertEquals("Male", patient.gender!!.value!!.display)
        assertEquals(listOf(null, null), patient.address!!.map { it.convertToMioAddress().countryDisplay })
    }
}
