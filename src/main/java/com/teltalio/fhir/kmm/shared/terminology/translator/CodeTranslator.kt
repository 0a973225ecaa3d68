/*
 * Translates FHIR codings into German display text using ConceptMap JSON resources.
 * `initTranslations` reads every file in the "conceptmaps" resource folder and flattens each group
 * element into a `CodeTranslations` record. It then fills two shared maps from those records: one
 * keyed by system, version and code, and one keyed by system and code only. `translate` reads
 * these maps, so it only finds translations once `initTranslations` has run. It falls back to the
 * coding's own display when no translation matches.
 */
package com.teltalio.fhir.kmm.shared.terminology.translator

import com.teltalio.common.file.FolderReader
import com.teltalio.common.file.GlobalFileResolver
import com.teltalio.common.logging.shared.Log
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Coding
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.ConceptMap
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.ConceptMapEquivalence
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.util.JsonUtil

/**
 * Translator based on conceptmaps (resources)
 */
@Suppress("KDocMissingDocumentation")
class CodeTranslator {

    companion object {

        /**
         * Keys look like "system_version_code". A missing version becomes the text "null" both
         * here and in `buildKey`, so such keys still match. A value can be null when the element
         * had no equivalent target.
         */
        private val codeTranslationsGerman = mutableMapOf<String, String?>()
        /**
         * Keys omit the version, such as "S__C", so a translation loaded for one version also
         * serves codings with another or no version.
         */
        private val codeTranslationsVersionlessGerman = mutableMapOf<String, String?>()

        /**
         * Only "de-DE" consults the maps. The versioned key is tried first, then the versionless
         * one, then the coding's display. A stored null value counts as a miss, so it falls
         * through to the next step. Returns null outright when system or code is missing.
         */
        fun translate(coding: Coding?, languageCode: String): String? {
            if (coding?.system?.value == null || coding.code?.value == null) return null

            return when (languageCode) {
                "de-DE" -> {
                    val key = buildKey(coding, true)
                    val keyMinimalVersion = buildKey(coding, false)
                    codeTranslationsGerman[key] ?: codeTranslationsVersionlessGerman[keyMinimalVersion]
                }
                else -> null
            } ?: coding.display?.value
        }

        /**
         * For system "S", version "1" and code "C", this gives "S_1_C" with versions and "S__C"
         * without. It must match the key format in `toTranslationMap`.
         */
        private fun buildKey(coding: Coding, allVersions: Boolean): String = "${coding.system?.value}_${if (allVersions) coding.version?.value else ""}_${coding.code?.value}"

        /**
         * `associateBy` keeps the last record for a duplicate key, so a later file or element
         * overrides an earlier one with the same key.
         */
        private fun toTranslationMap(
            translations: List<CodeTranslations>,
            allVersions: Boolean,
        ): Map<String, String?> = translations.associateBy(
            keySelector = { "${it.sourceSystemUrl}_${if (allVersions) it.sourceVersion else ""}_${it.sourceCode}" },
            valueTransform = { it.targetDisplay },
        )

        private val json = JsonUtil.createForMustache()

        fun initTranslations() {
            // Reloading is skipped only when both maps already hold entries. If no translations
            // were loaded, each call reads the folder again.
            if (codeTranslationsGerman.isNotEmpty() && codeTranslationsVersionlessGerman.isNotEmpty()) {
                return
            }
            val files = FolderReader.getFilesInResourceFolder("conceptmaps", GlobalFileResolver.fileResolver)
            val fileContents = files.map { file ->
                FileWithContent(
                    path = file,
                    content = GlobalFileResolver.fileResolver.readResource(file),
                )
            }
            val conceptMaps = fileContents.map { fileWithContent ->
                try {
                    json.decodeFromString<ConceptMap>(fileWithContent.content)
                } catch (ex: Exception) {
                    // The exception is rethrown, so one unreadable file aborts the whole load and
                    // leaves both maps unchanged.
                    Log.e(ex, "Error deserializing ConceptMap file ${fileWithContent.path}")
                    throw ex
                }
            }
            val conceptMapsWithGroups = conceptMaps.filter { it.group != null }
            val conceptMapGroupComponents = conceptMapsWithGroups.flatMap { it.group!! }
            // One entry per source element; the target is the first one marked as equivalent, if any
            val allGermanTranslations = conceptMapGroupComponents.flatMap { group ->
                group.element?.map { elementComponent ->
                    val targetElementComponent = elementComponent.target?.firstOrNull {
                        // Elements without an EQUIVALENT target still produce a record, with a
                        // null target display.
                        it.equivalence?.value == ConceptMapEquivalence.EQUIVALENT
                    }
                    CodeTranslations(
                        group.source?.value,
                        group.sourceVersion?.value,
                        elementComponent.code?.value,
                        elementComponent.display?.value,
                        targetElementComponent?.code?.value,
                        targetElementComponent?.display?.value,
                        targetElementComponent?.equivalence,
                    )
                } ?: emptyList()
            }

            // `putAll` overwrites any existing entries that have the same keys.
            codeTranslationsGerman.putAll(toTranslationMap(allGermanTranslations, true))
            codeTranslationsVersionlessGerman.putAll(toTranslationMap(allGermanTranslations, false))
        }
    }

    private data class CodeTranslations(
        val sourceSystemUrl: String?,
        val sourceVersion: String?,
        val sourceCode: String?,
        val sourceDisplay: String?,
        val targetCode: String?,
        val targetDisplay: String?,
        val equivalence: Enumeration<ConceptMapEquivalence>?,
    )

    private data class FileWithContent(
        val path: String,
        val content: String,
    )
}
