/*
 * Reads each named file as text, tags it XML or JSON by its extension and parses them all in one
 * MioParser call. Without options it prints a summary of the result. With --note and --target the
 * result must be a MioCmr, and a note built from one of its bundles is printed as XML. Library
 * failures exit with status 1 and bad usage with 2.
 */
package examples

import com.teltalio.fhir.kmm.shared.util.BundleFileType
import com.teltalio.mio.parser.shared.model.BaseMio
import com.teltalio.mio.parser.shared.model.BundleFileContent
import com.teltalio.mio.parser.shared.model.MioCmr
import com.teltalio.mio.parser.shared.model.MioMr
import com.teltalio.mio.parser.shared.model.MioVr
import com.teltalio.mio.parser.shared.model.MioZaeb
import com.teltalio.mio.parser.shared.model.bundle.BaseMioBundle
import com.teltalio.mio.parser.shared.model.cmr.CmrExaminationType
import com.teltalio.mio.parser.shared.model.cmr.MioCmrParentalNote
import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.model.exception.MioSerializationException
import com.teltalio.mio.parser.shared.model.exception.MioValidationException
import com.teltalio.mio.parser.shared.parser.MioParser
import java.io.File
import kotlin.system.exitProcess

/**
 * Parses the MIO files named on the command line (JSON or XML by extension) and prints a summary;
 * with `--note "text" --target <examination>` and CMR files it prints the parental-note XML.
 */
fun main(args: Array<String>) {
    val files = mutableListOf<String>()
    var note: String? = null
    var target: String? = null
    // Option cases pre-increment i to take the next argument as their value, and the i++ below
    // skips past it: for --note hi a.json, note is "hi" and a.json is the only file.
    var i = 0
    while (i < args.size) {
        when (args[i]) {
            "--note" -> note = args.getOrNull(++i)
            "--target" -> target = args.getOrNull(++i)
            else -> files.add(args[i])
        }
        i++
    }
    // Setting only one of note and target is a usage error; an option given as the last argument
    // gets null.
    if (files.isEmpty() || (note == null) != (target == null)) {
        System.err.println("usage: MioExample [--note TEXT --target EXAMINATION] FILE...")
        exitProcess(2)
    }

    try {
        // The test ignores case and anything else counts as JSON, so a.XML is read as XML and
        // a.txt as JSON.
        val contents = files.map { path ->
            val type = if (path.endsWith(".xml", ignoreCase = true)) BundleFileType.XML else BundleFileType.JSON
            BundleFileContent(File(path).readText(), type, File(path).name)
        }
        val mio = MioParser(useCodeTranslation = true).parseWithContents(contents)
        if (note != null) {
            val cmr = mio as? MioCmr ?: throw MioParsingException("A parental note needs CMR files, not ${mio.mioType}.")
            // The note belongs to an examination: the newest bundle that has an encounter.
            val source = cmr.cmrBundles.sortedByDescending { it.date }.firstOrNull { it.encounter != null } ?: cmr.cmrBundles.first()
            // Matched by constant name, ignoring case; an unknown name throws, and the handler
            // below exits with 1.
            val examination = CmrExaminationType.values().firstOrNull { it.name.equals(target, ignoreCase = true) }
                ?: throw MioParsingException("Unknown examination '$target'; one of ${CmrExaminationType.values().joinToString()}.")
            println(MioParser().createParentalNoteXml(MioCmrParentalNote(note, source, examination)))
        } else {
            printSummary(mio)
        }
    } catch (e: MioValidationException) {
        System.err.println("Validation failed: ${e.message}")
        e.errors.forEach { System.err.println("  $it") }
        exitProcess(1)
    } catch (e: MioParsingException) {
        System.err.println("Parsing failed: ${e.message}")
        exitProcess(1)
    } catch (e: MioSerializationException) {
        System.err.println("Parental note failed: ${e.message}")
        exitProcess(1)
    }
}

/**
 * The when has no else branch, so it compiles only while these four cases cover every BaseMio.
 */
private fun printSummary(mio: BaseMio) {
    val bundles: List<BaseMioBundle> = when (mio) {
        is MioMr -> listOf(mio.mrBundle)
        is MioVr -> mio.vrBundles
        is MioCmr -> mio.cmrBundles
        is MioZaeb -> mio.zaebBundles
    }
    println("MIO type: ${mio.mioType}")
    // An MR lists its own uniqueDocumentIds; the other types list each bundle's id.
    println("Documents: ${(if (mio is MioMr) mio.uniqueDocumentIds else bundles.map { it.uniqueDocumentId }).joinToString()}")
    // Prefers fullName, else joins the non-null first and family names with a space, giving an
    // empty string when there is no name.
    println("Patient: ${mio.patient.name?.fullName ?: listOfNotNull(mio.patient.name?.firstName, mio.patient.name?.familyName).joinToString(" ")}, born ${mio.patient.birthDate}")
    for (bundle in bundles) {
        println("Bundle ${bundle.uniqueDocumentId} (${bundle.date}): ${bundle.compositionTitle}")
        bundle.recordList?.subGroups?.forEach { println("  ${it.titleWithFallback}: ${it.entries.size} entries") }
    }
}
