package com.teltalio.mio.parser.shared.parser

import com.teltalio.common.file.DefaultFileResolver
import com.teltalio.common.file.GlobalFileResolver
import com.teltalio.common.file.IFileResolver
import com.teltalio.common.memory.GarbageCollector
import com.teltalio.common.xml.ConverterException
import com.teltalio.fhir.kmm.shared.FhirParser
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirValidationException
import com.teltalio.fhir.kmm.shared.util.BundleFileType
import com.teltalio.mio.parser.shared.model.BaseMio
import com.teltalio.mio.parser.shared.model.BundleFileContent
import com.teltalio.mio.parser.shared.model.MioCmr
import com.teltalio.mio.parser.shared.model.MioMr
import com.teltalio.mio.parser.shared.model.MioType
import com.teltalio.mio.parser.shared.model.MioVr
import com.teltalio.mio.parser.shared.model.MioZaeb
import com.teltalio.mio.parser.shared.model.bundle.BaseMioBundle
import com.teltalio.mio.parser.shared.model.bundle.MioBundleCmr
import com.teltalio.mio.parser.shared.model.bundle.MioBundleMr
import com.teltalio.mio.parser.shared.model.bundle.MioBundleVr
import com.teltalio.mio.parser.shared.model.bundle.MioBundleZaeb
import com.teltalio.mio.parser.shared.model.cmr.MioCmrParentalNote
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.exception.MioSerializationException
import com.teltalio.mio.parser.shared.model.exception.MioValidationException
import com.teltalio.mio.parser.shared.model.resource.MioAppointment
import com.teltalio.mio.parser.shared.model.resource.MioAuthor
import com.teltalio.mio.parser.shared.model.structure.MioSection
import com.teltalio.mio.parser.shared.model.ui.MioGaplessDocumentationSummary

/**
 * The main parser entry-point class used to parse MIO (FHIR bundle) of different categories and types into
 * [BaseMio] classes, which can be used as easy-to-use data structures.
 *
 * @param useCodeTranslation whether translation maps should be applied when parsing FHIR content codes
 * @param fileResolver a file resolver for multiplatform file handling
 */
open class MioParser @JvmOverloads constructor(
    useCodeTranslation: Boolean = false,
    fileResolver: IFileResolver = DefaultFileResolver()
) {

    /**
     * One FhirParser and bundle parser are shared by every call on this instance.
     */
    private val fhirParser: FhirParser = FhirParser(useCodeTranslation, fileResolver)
    private val mioBundleParser: MioBundleParser = MioBundleParser()

    private val garbageCollector: GarbageCollector = GarbageCollector()

    init {
        // Registers the resolver globally, so the most recently constructed MioParser decides file
        // handling process-wide.
        GlobalFileResolver.initFileResolver(fileResolver)
    }

    private fun convertContentToBundle(bundleData: BundleFileContent): Bundle {
        val jsonString: String = when (bundleData.fileType) {
            BundleFileType.XML -> try {
                val stringContent = fhirParser.xmlToJson(bundleData.fileContent)
                // An XML input that converts to blank text or an empty object is reported as a
                // parsing error, not passed on.
                if (stringContent.isBlank() || stringContent == "{}") {
                    throw MioParsingException("Error converting XML to JSON. File is blank or does not contain a valid XML structure.")
                }
                stringContent
            } catch (e: ConverterException) {
                throw MioParsingException("Error converting XML to JSON. File is blank or does not contain a valid XML structure.", e)
            }
            BundleFileType.JSON -> bundleData.fileContent
        }
        garbageCollector.runGC()

        // Also guards JSON input, which skips the XML check above.
        if (jsonString.isBlank() || jsonString == "{}") {
            throw MioParsingException("File of type ${bundleData.fileType} is empty or does not contain valid content!")
        }

        return fhirParser.parseFhirBundle(jsonString, false, true)
    }

    /**
     * Creates a parental note in XML format from the given [MioCmrParentalNote].
     *
     * @param parentalNote The [MioCmrParentalNote] to serialize
     * @return The parental note as XML string
     */
    @Throws(MioSerializationException::class)
    fun createParentalNoteXml(parentalNote: MioCmrParentalNote): String {
        return try {
            val bundle = parentalNote.createFhirBundle()
            val jsonString = fhirParser.serializeBundle(bundle, false)
            fhirParser.jsonToXml(jsonString)
        } catch (e: Exception) {
            throw MioSerializationException("Error serializing parental note to FHIR XML: ${e.message}", e)
        }
    }

    /**
     * Completely parses the provided files into an appropriate MIO object
     * (subclass of [BaseMio]).
     *
     * @param bundles the bundle file contents to parse. The bundles may be provided in any order.
     * @return the BaseMio object with strong types
     */
    fun parseWithContents(bundles: List<BundleFileContent>): BaseMio {
        val parsedData = ArrayList<BaseMioBundle>()
        var mioType: MioType? = null
        // Parsing stops at the first failing bundle; the rethrown exceptions carry that bundle's
        // document ID.
        for (os in bundles) {
            try {
                val content = convertContentToBundle(os)
                garbageCollector.runGC()
                val parsedBundle: BaseMioBundle = mioBundleParser.bundle2mio(content, os.uniqueDocumentId)
                // All bundles must share one MIO type; the first parsed bundle sets it.
                mioType?.also { foundType ->
                    if (foundType != parsedBundle.mioType)
                        throw MioParsingException("Multiple mio types contained in bundles!")
                }
                mioType = parsedBundle.mioType
                parsedData.add(parsedBundle)

            } catch (fhirException: FhirValidationException) {
                // fhir validation errors (not parsing)
                throw MioValidationException(fhirException.errors, os.uniqueDocumentId)
            } catch (mioValidationException: MioValidationException) {
                // Rethrown only to attach the document ID to the same validation errors.
                throw MioValidationException(mioValidationException.errors, os.uniqueDocumentId)
            } catch (mioParsingException: MioParsingException) {
                val errorMessage = "Error parsing bundle with document ID '${os.uniqueDocumentId}': ${mioParsingException.message}"
                throw MioParsingException(errorMessage, mioParsingException)
            } catch (e: Exception) {
                // general parsing exception
                val errorMessage = "Error parsing bundle with document ID '${os.uniqueDocumentId}': ${e.message}"
                throw MioParsingException(errorMessage, e)
            }
        }

        // Reached with a null type only when the bundle list is empty.
        val mioData = when (mioType ?: throw MioParsingException("Invalid mio type.")) {
            MioType.MIO_MR -> {
                // to construct a MR summary, we merge all included MRs into the newest one
                // sort data to a decreasing timeline (returns a new list)
                val ordered: List<BaseMioBundle> = parsedData.sortedByDescending { it.date }
                // The newest bundle is the merge target, so its entries and sections win; older
                // bundles only add what is missing. Bundles with a null date are placed last by
                // this ordering.
                val base: MioBundleMr = ordered[0] as MioBundleMr
                // Includes base itself; merging a section into itself adds nothing, since every
                // entry id is already present.
                for (baseData in ordered) {
                    // mergeSections modifies 'base.recordList' directly
                    mergeSections(
                        (baseData as MioBundleMr).recordList!!,
                        base.recordList!!
                    )
                }
                // Rebuilds the typed sections from the merged list.
                base.recordList = base.recordList

                // Get the first section with title "Termine"
                val firstSectionTermine = base.recordList?.subGroups?.firstOrNull { it.title == "Termine" }

                // Get the subsection with the SNOMED code 390840006 from this section
                val anpassungenSection = firstSectionTermine?.subGroups?.firstOrNull {
                    // Matches the appointments subsection by its SNOMED code rather than by title.
                    it.code.isEqualTo("http://snomed.info/sct", null, "390840006")
                }

                // Convert entries to all appointments
                val allAppointments = anpassungenSection?.entries?.filterIsInstance<MioAppointment>() ?: emptyList()

                // Get the section related to "Stempelinformationen des Arztes/der Klinik/der mitbetreuenden Hebamme"
                val mioAuthor = base.recordList?.subGroups
                    ?.firstOrNull { it.title == "Stempelinformationen des Arztes/der Klinik/der mitbetreuenden Hebamme" }
                    ?.entries?.filterIsInstance<MioAuthor>() ?: emptyList()


                MioMr(
                    base,
                    parsedData.map { it.uniqueDocumentId },
                    base.patient!!,
                    allAppointments,
                    mioAuthor
                )
            }

            MioType.MIO_VACCINATION -> {
                val vaccinationList = parsedData.map { it as MioBundleVr }
                MioVr(
                    vaccinationList,
                    selectLatestBundle(parsedData)!!.patient!!,
                )
            }

            MioType.MIO_ZAEB -> {
                val zaebList = parsedData.map { it as MioBundleZaeb }
                val latestInputBundle = selectLatestBundle(parsedData)

                MioZaeb(
                    zaebList,
                    MioGaplessDocumentationSummary.init(zaebList),
                    latestInputBundle!!.patient!!,
                )
            }

            MioType.MIO_CMR -> {
                // The patient is taken from the newest dated bundle; undated bundles are never
                // chosen.
                val latestInputBundle = selectLatestBundle(parsedData)!! as MioBundleCmr
                MioCmr(
                    parsedData.map { it as MioBundleCmr },
                    latestInputBundle.patient!!
                )
            }
        }

        garbageCollector.runGC()

        return mioData
    }

    companion object {

        /**
         * Bundles without a date are ignored; returns null when none has one.
         */
        private fun selectLatestBundle(parsedData: java.util.ArrayList<BaseMioBundle>): BaseMioBundle? =
            parsedData
                .filter { it.date != null }
                .maxByOrNull { it.date!! }

        private fun mergeSections(source: MioSection, target: MioSection) {
            // An empty target takes over the source's entry list instance, so both sections then
            // share it.
            if (target.entries.isNullOrEmpty() && source.entries.isNotEmpty()) {
                target.entries = source.entries
            }
            else if (target.entries.isNotEmpty() && source.entries.isNotEmpty()) {
                for (entry in source.entries) {
                    // Überprüfen, ob ein Element mit derselben id bereits in target.entries existiert.
                    val isDuplicate = target.entries.any { it.id == entry.id }

                    // Wenn nicht vorhanden, füge es in target.entries ein.
                    if (!isDuplicate) {
                        target.entries.add(entry)
                    }
                }
            }

            for (subGroup in source.subGroups) {
                // Subgroups are matched by coding first, then by title, otherwise appended, so
                // sections with the same code but different titles still merge.
                val targetSubGroup = if (!subGroup.code?.codings.isNullOrEmpty()) {
                    //loop thru subGroups to see if we can find exact match for all codes
                    var codingMatch: MioSection? = null
                    subGroup.code?.codings?.let { codings ->
                        for (coding in codings) {
                            // If several codings match, the last match in coding order is kept.
                            val tempSubGroup = target.subGroups.firstOrNull { it.code.isEqualTo(coding) }
                            if (tempSubGroup != null) {
                                codingMatch = tempSubGroup
                            }
                        }
                    }
                    // no match found - match by title
                    if (codingMatch == null && subGroup.title != null) {
                        // The title fallback is tried only when a title exists; a coded subgroup
                        // with no title and no coding match is appended.
                        target.subGroups.firstOrNull { it.title == subGroup.title }
                    } else {
                        codingMatch
                    }
                } else {
                    // no coding - match by title
                    target.subGroups.firstOrNull { it.title == subGroup.title }
                }

                if (targetSubGroup != null) {
                    mergeSections(subGroup, targetSubGroup)
                } else {
                    // An unmatched source subgroup is attached as is, without copying, so it
                    // becomes shared with the source tree.
                    target.subGroups.add(subGroup)
                }
            }
        }
    }
}
