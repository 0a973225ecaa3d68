/*
 * Looks up display text for a code from ValueSet JSON resources. `initDisplayValues` reads every
 * file in the "valueset" resource folder and collects each `compose.include` entry. It groups
 * those entries by system across all files and concatenates their concepts into one shared list
 * per system. `displayValue` searches that list, so it returns null for every code until the
 * loading has run.
 */
package com.teltalio.fhir.kmm.shared.terminology.translator

import com.teltalio.common.file.FolderReader
import com.teltalio.common.file.GlobalFileResolver
import com.teltalio.common.logging.shared.Log
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.ValueSet
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.component.ConceptReferenceComponent
import com.teltalio.fhir.kmm.shared.util.JsonUtil

/**
 * Translator based on the systems and valuesets read from the resources. Takes the display value for a code from
 * the valueset concepts of its system.
 */
@Suppress("KDocMissingDocumentation")
class ValueSetTranslator {

    companion object {
        /**
         * Returns the display of the first concept whose code matches. Because of this, when
         * concepts are duplicated across includes or files, the earliest one loaded wins. Null
         * input, an unknown system or an unknown code all yield null.
         */
        fun displayValue(system: String?, code: String?) = if (system == null || code == null) {
            null
        } else {
            valueSetMap[system]?.firstOrNull { it.code?.value == code }?.display?.value
        }

        private val valueSetMap: MutableMap<String, List<ConceptReferenceComponent>> = mutableMapOf()

        private val json = JsonUtil.createForMustache()

        fun initDisplayValues() {
            // Loading runs once the map has any entry. An empty result means a later call reads
            // the folder again.
            if (valueSetMap.isNotEmpty()) {
                return
            }
            val files = FolderReader.getFilesInResourceFolder("valueset", GlobalFileResolver.fileResolver)
            val fileContents = files.map { file ->
                FileWithContent(
                    path = file,
                    content = GlobalFileResolver.fileResolver.readResource(file),
                )
            }
            val valueSets = fileContents.map { fileWithContent ->
                try {
                    json.decodeFromString<ValueSet>(fileWithContent.content)
                } catch (ex: Exception) {
                    Log.e(ex, "Error deserializing ValueSet file ${fileWithContent.path}")
                    // Rethrowing stops the load on the first bad file, so the map is not filled at
                    // all.
                    throw ex
                }
            }
            val valueSetWithInclude = valueSets.filter { it.compose?.include != null }
            val conceptSetComponents = valueSetWithInclude.flatMap { it.compose!!.include!! }
            // Includes without a system are dropped. For example, two includes for system "S",
            // from the same file or different files, end up in one group.
            val systemsWithList = conceptSetComponents
                .filter { it.system?.value != null }
                .groupBy { it.system!!.value!! }
            // A system whose includes list no concepts still gets a key, mapped to an empty list.
            valueSetMap.putAll(
                systemsWithList.mapValues { map ->
                    map.value.flatMap { it.concept ?: listOf() }
                },
            )
        }
    }

    private data class FileWithContent(
        val path: String,
        val content: String,
    )
}
