/*
 * Checks that every profile constant of the seven Profiles* holders whose name FhirProfileType
 * recognizes has a shipped StructureDefinition with the same name, and that its differential
 * builds a specification tree rooted at the definition's type. namedProfiles gathers the constants
 * by reflection rather than from a hand-kept list, so new constants are checked without editing
 * the test.
 */
package com.teltalio.fhir.kmm.shared.validation

import com.teltalio.fhir.kmm.shared.FhirParser
import com.teltalio.fhir.kmm.shared.enumeration.FhirProfileType
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.VersionedMioProfile
import com.teltalio.mio.parser.shared.profiles.ProfilesCmr
import com.teltalio.mio.parser.shared.profiles.ProfilesEPrescription
import com.teltalio.mio.parser.shared.profiles.ProfilesEau
import com.teltalio.mio.parser.shared.profiles.ProfilesMr
import com.teltalio.mio.parser.shared.profiles.ProfilesUlb
import com.teltalio.mio.parser.shared.profiles.ProfilesVr
import com.teltalio.mio.parser.shared.profiles.ProfilesZaeb
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.lang.reflect.Modifier

class ShippedProfilesTest {
    /** Every profile constant (public or private) of the Profiles* companions. */
    private fun namedProfiles(): List<MioProfile> {
        // Lists are flattened recursively, and a VersionedMioProfile gives its four versions; any
        // other value, such as the Companion field's own object, gives nothing.
        fun unpack(value: Any?): List<MioProfile> = when (value) {
            is MioProfile -> listOf(value)
            is VersionedMioProfile -> listOf(value.v100, value.v110, value.v101, value.v102)
            is List<*> -> value.flatMap { unpack(it) }
            else -> emptyList()
        }
        // Kotlin stores companion properties as private static fields of the outer class, so the
        // outer class's declaredFields are read and made accessible; the last filter drops unnamed
        // profiles and those that FhirProfileType doesn't know.
        return listOf(
            ProfilesCmr::class, ProfilesEPrescription::class, ProfilesEau::class, ProfilesMr::class,
            ProfilesUlb::class, ProfilesVr::class, ProfilesZaeb::class,
        ).flatMap { type -> type.java.declaredFields.filter { Modifier.isStatic(it.modifiers) } }
            .flatMap { field -> unpack(field.apply { isAccessible = true }.get(null)) }
            .filter { it.name.isNotEmpty() && FhirProfileType.fromProfileName(it.name) != null }
    }

    @Test
    fun `every named profile ships a StructureDefinition that roots a specification tree`() {
        // The instance is discarded; only its construction is needed before the lookups below.
        FhirParser()
        val profiles = namedProfiles()
        // Guards against reflection finding almost nothing, in which case the loop would pass
        // without checking anything.
        assertTrue(profiles.size > 150, "only ${profiles.size} profiles found")
        profiles.forEach { profile ->
            val definition = FhirSpecificationUtils.getStructureDefinition(profile, profile.version)
            assertEquals(profile.name, definition.name?.value)
            // Throws NullPointerException when a definition has no differential or no elements.
            val root = FhirSpecificationUtils.buildSpecificationsTree(definition.differential!!.element!!, profile.name)
            assertEquals(definition.type?.value, root.currentId)
        }
    }
}
