/*
 * Converts one FHIR Bundle into a typed BaseMioBundle. It first initializes the result from the
 * bundle's profiles and turns every entry into a MIO entry, then links the references between
 * entries. It requires exactly one composition, checks that composition's profile, and copies its
 * date, extensions, patient, encounter and author onto the result. Finally, the composition's
 * top-level sections are parsed recursively into one root MioSection, using the same entry map
 * that reference resolution processed.
 */
package com.teltalio.mio.parser.shared.parser

import com.teltalio.common.logging.shared.Log
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.mio.parser.shared.model.bundle.BaseMioBundle
import com.teltalio.mio.parser.shared.model.exception.MioValidationException
import com.teltalio.mio.parser.shared.model.resource.MioComposition
import com.teltalio.mio.parser.shared.model.structure.MioSection

class MioBundleParser {

    fun bundle2mio(bundle: Bundle, uniqueDocumentId: String?): BaseMioBundle {
        Log.d("Starting parsing of a mio bundle")

        val mioBundle = BaseMioBundle.initMio(bundle, uniqueDocumentId)
        // list of sections for later
        val rootSections = ParsingUtils.getRootComposition(
            bundle,
            mioBundle.profileList.profileCompositions
        ).section

        // resolve all entries of the data
        val parsedEntries = ParsingUtils.convertEntriesToMioEntries(bundle)
        ParsingUtils.resolveEntryReferences(parsedEntries)
        // we support only one composition
        val compositions = parsedEntries?.values?.filterIsInstance<MioComposition>() ?: emptyList()
        // Both zero compositions (including a null entry map) and several compositions fail here;
        // for example, a bundle with two Composition entries throws.
        if (compositions.size != 1) {
            throw MioValidationException(listOf("Bundle must contain exactly 1 composition"))
        }
        val comp = compositions[0]

        // validate composition
        comp.validateProfile(mioBundle.profileList.profileCompositions)

        // set metadata
        mioBundle.date = comp.date
        mioBundle.extension = comp.extension
        mioBundle.extMrCommentSchwangere = comp.extMrCommentSchwangere
        mioBundle.extMrCommentMutter = comp.extMrCommentMutter
        mioBundle.extMrCommentsAufbewahrung = comp.extMrCommentsAufbewahrung
        mioBundle.extCmrNote = comp.extCmrNote
        mioBundle.extAdditionalComment = comp.extAdditionalComment
        mioBundle.compositionProfile = comp.profile

        // set basic entity references (a missing patient fails validation)
        mioBundle.patient = comp.subject ?: throw MioValidationException(listOf("Mio composition must contain a patient"))
        // A composition without a subject throws before any section is parsed, so a returned
        // bundle always has a non-null patient.
        mioBundle.encounter = comp.encounter
        // Only the first author reference and the first author are kept; any further authors are
        // dropped.
        mioBundle.authorReference = comp.authorReferences.firstOrNull()
        mioBundle.author = comp.authors.firstOrNull()
        mioBundle.authorMulti = mioBundle.author.asMioMulti()

        Log.d("Parsed composition (${comp != null}), patient (${mioBundle.patient != null}), encounter (${mioBundle.encounter != null}) and author (${mioBundle.author != null})")

        // finally, parse all sections
        val compositionSection = MioSection(comp.title, comp.codable, null, emptyList())
        // A composition with no sections still produces a root section with no subgroups.
        // Otherwise, each top-level section becomes one subgroup, in the composition's order.
        if (rootSections != null) {
            for (section in rootSections) {
                val parsedSection = ParsingUtils.parseSectionsRecursively(section, parsedEntries)
                compositionSection.subGroups.add(parsedSection)
            }
        }
        mioBundle.recordList = compositionSection
        mioBundle.compositionTitle = comp.title

        Log.d("Parsed all entries linked in the composition.")

        Log.i("Successfully finished parsing the mio")

        return mioBundle
    }
}
