/*
 * Checks profile-based validation of FHIR bundles assembled from small JSON string helpers, where
 * each entry names a profile canonical that the validator loads. Findings come back as plain
 * strings, one per problem and following entry order, and parsing with validation on carries the
 * same list in FhirValidationException. The nested Rules tests vary one Observation field at a
 * time to isolate a single rule: cardinality, fixed value, slicing by discriminator, or reference
 * targets.
 */
package com.teltalio.fhir.kmm.shared.validation

import com.teltalio.fhir.kmm.shared.FhirParser
import com.teltalio.fhir.kmm.shared.exception.FhirValidationException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Nested
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * Shared URL prefix. Profiles are written as prefix, short name, a bar and the version.
 */
private const val SD = "https://fhir.kbv.de/StructureDefinition/"
private const val BUNDLE_PROFILE = "${SD}KBV_PR_MIO_ZAEB_Bundle|1.1.0"
private const val PATIENT_PROFILE = "${SD}KBV_PR_MIO_ZAEB_Patient|1.1.0"
// Served from src/test/resources/profiles/zaeb/v110
private const val TEST_PROFILE = "${SD}KBV_PR_MIO_ZAEB_Test_Observation|1.1.0"
/**
 * No spec exists for this profile, so an entry claiming it yields a load error instead of rule
 * errors.
 */
private const val UNKNOWN_PROFILE = "${SD}KBV_PR_MIO_ZAEB_Unknown|1.1.0"

private const val PATIENT_ID = "11111111-1111-4111-8111-111111111111"
private const val OBSERVATION_ID = "22222222-2222-4222-8222-222222222222"
private const val OTHER_ID = "33333333-3333-4333-8333-333333333333"
/**
 * No entry in any bundle here uses this id, so a reference to it cannot resolve.
 */
private const val MISSING_ID = "99999999-9999-4999-8999-999999999999"

private const val SNOMED = """{"system":"http://snomed.info/sct","code":"263495000"}"""
private const val REF_PATIENT = """{"reference":"urn:uuid:$PATIENT_ID"}"""

private fun bundle(vararg entries: String) =
    """{"resourceType":"Bundle","meta":{"profile":["$BUNDLE_PROFILE"]},"type":"document","entry":[${entries.joinToString(",")}]}"""

/**
 * A null id leaves fullUrl out altogether, which the validator reports as null or empty.
 */
private fun entry(id: String?, resource: String) =
    if (id == null) """{"resource":$resource}""" else """{"fullUrl":"urn:uuid:$id","resource":$resource}"""

private fun patient(profile: String = PATIENT_PROFILE) =
    """{"resourceType":"Patient","meta":{"profile":["$profile"]}}"""

/**
 * The defaults give an Observation that passes the test profile. Passing null for performers drops
 * the performer key entirely, which counts as zero occurrences.
 */
private fun observation(
    status: String = "final",
    codings: String = SNOMED,
    performers: String? = REF_PATIENT,
) = """{"resourceType":"Observation","meta":{"profile":["$TEST_PROFILE"]},"status":"$status",""" +
        """"code":{"coding":[$codings]}""" + (performers?.let { ""","performer":[$it]""" } ?: "") + "}"

/**
 * Expected error text: the profile appears by its short name without prefix or version, and
 * propertyId is the element path, with a slice name after a colon where a slice applies.
 */
private fun error(id: String, propertyId: String, message: String) =
    "FullUrl 'urn:uuid:$id', Profile 'KBV_PR_MIO_ZAEB_Test_Observation', PropertyId '$propertyId': $message"

class FhirJsonValidatorTest {
    private val parser = FhirParser()

    /**
     * Four entries, each set up for at most one error: the first patient is valid, the second
     * lacks fullUrl, the third claims the unknown profile, and the Observation misses its required
     * performer.
     */
    private val invalidBundle = bundle(
        entry(PATIENT_ID, patient()),
        entry(null, patient()),
        entry(OTHER_ID, patient(UNKNOWN_PROFILE)),
        entry(OBSERVATION_ID, observation(performers = null)),
    )

    private fun assertInvalidBundleErrors(errors: List<String>) {
        assertEquals(3, errors.size, errors.joinToString("\n"))
        assertEquals("fullUrl is null or empty.", errors[0])
        // Only the start of the load error is pinned; the text after the profile URL may vary.
        assertTrue(errors[1].startsWith("Error loading profile spec for profile $UNKNOWN_PROFILE"), errors[1])
        assertEquals(error(OBSERVATION_ID, "Observation.performer", "Expected min 1, Actual 0"), errors[2])
    }

    @Test
    fun `valid bundle gives no errors`() {
        val valid = bundle(entry(PATIENT_ID, patient()), entry(OBSERVATION_ID, observation()))
        assertEquals(emptyList<String>(), parser.validateFhirBundle(valid))
    }

    @Test
    fun `missing fullUrl, unknown profile and broken cardinality give exactly those errors`() {
        assertInvalidBundleErrors(parser.validateFhirBundle(invalidBundle))
    }

    @Test
    fun `parsing with validation throws all errors at once`() {
        // Validation during parsing gathers every finding before throwing, so the exception holds
        // all three errors rather than the first.
        val exception = assertThrows<FhirValidationException> {
            parser.parseFhirBundle(invalidBundle, resolveReferences = false, validate = true)
        }
        assertInvalidBundleErrors(exception.errors)
    }

    @Nested
    inner class Rules {
        /**
         * Each rule test pairs the Observation with a valid Patient under PATIENT_ID, so
         * REF_PATIENT resolves and only the Observation can produce errors.
         */
        private fun validate(observation: String) =
            parser.validateFhirBundle(bundle(entry(PATIENT_ID, patient()), entry(OBSERVATION_ID, observation)))

        @Test
        fun `cardinality above max`() {
            assertEquals(
                listOf(error(OBSERVATION_ID, "Observation.performer", "Expected max 1, Actual 2")),
                validate(observation(performers = "$REF_PATIENT,$REF_PATIENT")),
            )
        }

        @Test
        fun `fixed value`() {
            assertEquals(
                listOf(error(OBSERVATION_ID, "Observation.status", "Expected fixed value final, Actual preliminary")),
                validate(observation(status = "preliminary")),
            )
        }

        @Test
        fun `slicing picks the slice by its discriminator value`() {
            // Both codings lack a code; only the one whose system matches the closed slice is checked.
            val codings = """{"system":"http://snomed.info/sct"},{"system":"http://loinc.org"}"""
            assertEquals(
                listOf(error(OBSERVATION_ID, "Observation.code.coding:snomed.code", "Expected min 1, Actual 0")),
                validate(observation(codings = codings)),
            )
        }

        @Test
        fun `reference without target profiles accepts any entry`() {
            // dropLast(1) strips the Observation's closing brace so that a subject reference can
            // be appended before the object is closed again.
            assertEquals(emptyList<String>(), validate(observation().dropLast(1) + ",\"subject\":$REF_PATIENT}"))
        }

        @Test
        fun `reference to a missing entry`() {
            assertEquals(
                listOf(error(OBSERVATION_ID, "Observation.performer", "Reference $MISSING_ID does not exist in bundle entries")),
                validate(observation(performers = """{"reference":"urn:uuid:$MISSING_ID"}""")),
            )
        }
    }
}
