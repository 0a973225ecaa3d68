// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// lists the files of a resource folder on the class path, from directories and jars alike.
package com.teltalio.common.file

import java.io.File
import java.net.JarURLConnection

object FolderReader {
    /**
     * Returns the paths ("folder/name") of the files directly in [folder], found through the
     * class loader of [fileResolver], sorted by name, so each can be passed to readResource.
     */
    fun getFilesInResourceFolder(folder: String, fileResolver: IFileResolver): List<String> {
        val prefix = folder.trim('/') + "/"
        val names = mutableSetOf<String>()
        for (url in fileResolver.javaClass.classLoader.getResources(prefix.trimEnd('/'))) {
            when (url.protocol) {
                "file" -> File(url.toURI()).listFiles()?.filter { it.isFile }?.mapTo(names) { prefix + it.name }
                "jar" -> (url.openConnection() as JarURLConnection).apply { useCaches = false }.jarFile.use { jar ->
                    jar.entries().asSequence()
                        .map { it.name }
                        .filter { it.startsWith(prefix) && it.length > prefix.length && '/' !in it.substring(prefix.length) }
                        .toCollection(names)
                }
            }
        }
        return names.sorted()
    }
}
