/*
 * Loads code system JSON files from a resource folder into a map shared by all callers, then looks
 * up a concept's display text or its designation in one language. initTranslations must run before
 * the lookups; until it has filled the map, every lookup returns null. The map lives in the
 * companion, and loading happens only while it is empty.
 */
package com.teltalio.fhir.kmm.shared.terminology.translator

import com.teltalio.common.file.FolderReader
import com.teltalio.common.file.GlobalFileResolver
import com.teltalio.common.logging.shared.Log
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.CodeSystem
import com.teltalio.fhir.kmm.shared.util.JsonUtil

class CodeSystemTranslator(
) {
    companion object {
        private val mustacheJson = JsonUtil.createForMustache()

        /**
         * Keyed by the supplemented system when one is present, otherwise by the code system's own
         * url.
         */
        private val codeSystemSupplementMap = mutableMapOf<String, CodeSystem>()

        /**
         * Returns null when system or code is null, the system is unknown, no concept has that
         * code, or no designation has that language. When several entries match, the first one
         * wins.
         */
        fun translate(system: String?, code: String?, languageCode: String): String? {
            if (system == null || code == null) return null
            val codeSystem = codeSystemSupplementMap[system] ?: return null
            return codeSystem.concept
                ?.firstOrNull { it.code?.value == code }
                ?.designation
                ?.firstOrNull { it.language?.value == languageCode }
                ?.value?.value
        }

        fun getDisplayValue(system: String?, code: String?): String? {
            if (system == null || code == null) return null
            val codeSystem = codeSystemSupplementMap[system] ?: return null
            return codeSystem.concept
                ?.firstOrNull { it.code?.value == code }
                ?.display?.value
        }

        fun initTranslations() {
            // Skips loading once any entry exists; if no file is kept, the next call reads the
            // folder again.
            if (codeSystemSupplementMap.isEmpty()) {
                val files = FolderReader.getFilesInResourceFolder(
                    "codesystems/hl7-base-de",
                    GlobalFileResolver.getFileResolver()
                )
                // A file that fails to decode is logged and its exception is rethrown, so the
                // whole load stops and nothing is added.
                val jsonCodeSystems = files
                    .map { FileWithContent(it, GlobalFileResolver.getFileResolver().readResource(it)) }
                    .map {
                        try {
                            mustacheJson.decodeFromString(CodeSystem.serializer(), it.content)
                        } catch (e: Exception) {
                            Log.e(e, "Error deserializing ConceptMap file ${it.path}")
                            throw e
                        }
                    }
                    .filter { it.supplements?.value != null || it.url?.value != null }
                // Supplements are keyed by the supplemented system, plain code systems by their own url
                jsonCodeSystems.associateBy { it.supplements?.value ?: it.url!!.value!! }.let {
                    // If two files map to the same key, associateBy keeps the later one.
                    codeSystemSupplementMap.putAll(it)
                }
            }
        }
    }

    /**
     * Keeps each file's path with its text so that the decode error can name the file.
     */
    class FileWithContent(val path: String, val content: String)
}
