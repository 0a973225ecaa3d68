/*
 * Turns a parsed FHIR Bundle into Mio model objects and a tree of sections.
 * convertEntriesToMioEntries builds a map of converted entries keyed by the URN form of each
 * fullUrl; getRootComposition fetches the bundle's Composition and runs its profile check;
 * parseSectionsRecursively walks that composition's sections and looks each referenced entry up in
 * the map; resolveEntryReferences lets every Mio link its references against the same map. The map
 * is the shared state, so it must be complete before sections are parsed or references resolved.
 */
package com.teltalio.mio.parser.shared.parser

import com.teltalio.common.logging.shared.Log
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.Appointment
import com.teltalio.fhir.kmm.shared.entity.resource.base.Encounter
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.base.Practitioner
import com.teltalio.fhir.kmm.shared.entity.resource.base.PractitionerRole
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.CarePlan
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ClinicalImpression
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Condition
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.DiagnosticReport
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Immunization
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Medication
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.MedicationStatement
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Observation
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Procedure
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ServiceRequest
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Composition
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Provenance
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.SectionComponent
import com.teltalio.mio.parser.shared.converter.convertToDiagnosticReport
import com.teltalio.mio.parser.shared.converter.convertToMioAppointment
import com.teltalio.mio.parser.shared.converter.convertToMioCarePlan
import com.teltalio.mio.parser.shared.converter.convertToMioClinicalImpression
import com.teltalio.mio.parser.shared.converter.convertToMioComposition
import com.teltalio.mio.parser.shared.converter.convertToMioCondition
import com.teltalio.mio.parser.shared.converter.convertToMioEncounter
import com.teltalio.mio.parser.shared.converter.convertToMioImmunization
import com.teltalio.mio.parser.shared.converter.convertToMioMedication
import com.teltalio.mio.parser.shared.converter.convertToMioMedicationStatement
import com.teltalio.mio.parser.shared.converter.convertToMioObservation
import com.teltalio.mio.parser.shared.converter.convertToMioOrganisation
import com.teltalio.mio.parser.shared.converter.convertToMioPatient
import com.teltalio.mio.parser.shared.converter.convertToMioPractitioner
import com.teltalio.mio.parser.shared.converter.convertToMioPractitionerRole
import com.teltalio.mio.parser.shared.converter.convertToMioProcedure
import com.teltalio.mio.parser.shared.converter.convertToMioProvenance
import com.teltalio.mio.parser.shared.converter.convertToMioServiceRequest
import com.teltalio.mio.parser.shared.converter.convertToMioSection
import com.teltalio.mio.parser.shared.converter.convertToMioUnknown
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.resource.Mio
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioSection

class ParsingUtils {
    companion object {
        /**
         * Converts each bundle entry that has a resource into a Mio. Entries without a resource,
         * or with a null or blank key, are left out of the map and only counted. A bundle with no
         * entry list yields an empty map.
         */
        fun convertEntriesToMioEntries(bundle: Bundle): Map<String, Mio> {
            val map = mutableMapOf<String, Mio>()
            // These counters only feed the debug log at the end and never change the returned map.
            var unknownCount = 0
            var emptyResourceCount = 0
            var invalidUrlCount = 0

            bundle.entry?.forEach {
                val resource = it.resource
                // The key uses toUrn, the same conversion parseSectionsRecursively applies to
                // section references, so lookups on both sides use one form.
                val key = it.fullUrl.toUrn()

                // Entries without a resource are only counted, not mapped
                if (resource == null) {
                    emptyResourceCount++
                    return@forEach
                }

                val mioEntry: Mio = when (resource) {
                    is Observation -> resource.convertToMioObservation()
                    is ClinicalImpression -> resource.convertToMioClinicalImpression()
                    is Practitioner -> resource.convertToMioPractitioner()
                    is Appointment -> resource.convertToMioAppointment()
                    is Encounter -> resource.convertToMioEncounter()
                    is Procedure -> resource.convertToMioProcedure()
                    is Immunization -> resource.convertToMioImmunization()
                    is Organization -> resource.convertToMioOrganisation()
                    is Condition -> resource.convertToMioCondition()
                    is Patient -> resource.convertToMioPatient()
                    is PractitionerRole -> resource.convertToMioPractitionerRole()
                    is Composition -> resource.convertToMioComposition()
                    is Provenance -> resource.convertToMioProvenance()
                    is CarePlan -> resource.convertToMioCarePlan()
                    is ServiceRequest -> resource.convertToMioServiceRequest()
                    is MedicationStatement -> resource.convertToMioMedicationStatement()
                    is DiagnosticReport -> resource.convertToDiagnosticReport()
                    is Medication -> resource.convertToMioMedication()
                    else -> {
                        // Unsupported resource types are still converted and stored under their
                        // key; they are just counted separately.
                        unknownCount++
                        resource.convertToMioUnknown()
                    }
                }

                // A duplicate key replaces the earlier entry, so the last entry with a given URN
                // wins. An entry with an unusable key is converted but dropped. For example, three
                // entries, one with a blank fullUrl, give a map of two.
                if (key == null || key.isBlank()) invalidUrlCount++ else map[key] = mioEntry

            }
            // The entry count prints as null when the bundle has no entry list.
            Log.d("Converted ${bundle.entry?.size} bundle entries to ${map.size} mio entries. Unknown types: $unknownCount. Invalid urls: $invalidUrlCount. Empty resources: $emptyResourceCount")
            return map
        }

        /**
         * The cast throws if the entry returned for the Composition type is null or of another
         * type. validateProfile runs before the composition is returned.
         */
        fun getRootComposition(bundle: Bundle, profiles: List<MioProfile>): Composition {
            val composition = bundle.getEntryByType(ResourceType.Composition) as Composition
            composition.validateProfile(profiles)
            return composition
        }

        /**
         * Builds the MioSection tree depth first, with one level of recursion per level of section
         * nesting; mios must already hold every referenced entry.
         */
        fun parseSectionsRecursively(
            section: SectionComponent, mios: Map<String, Mio>
        ): MioSection {
            val mioSection = section.convertToMioSection()

            section.entry?.forEach {
                val id = it.reference?.value.toUrn()
                // A reference with no matching key aborts the whole parse instead of skipping the
                // entry.
                val mio = mios[id] ?: throw MioParsingException("References in Composition section with id '$id' does not exist in resources.")
                mioSection.entries.add(mio)
                // Each entry is kept twice: in document order in entries, and grouped by profile
                // name in entriesMap, each group in the order its entries are met.
                mioSection.entriesMap.getOrPut(mio.profile.name) { mutableListOf() }.add(mio)
            }

            section.section?.forEach {
                // Child sections are appended in source order after this section's own entries are
                // filled.
                val childSection = parseSectionsRecursively(it, mios)
                mioSection.subGroups.add(childSection)
            }

            return mioSection
        }

        /**
         * Each Mio resolves against the complete map, so this should run only after
         * convertEntriesToMioEntries has built it; a reference to an entry later in the bundle is
         * then still found.
         */
        fun resolveEntryReferences(mios: Map<String, Mio>) {
            mios.forEach {
                it.value.resolveReferences(mios)
            }

            Log.d("Resolved references of all mios.")
        }

    }
}
